/*
 * Builds a column of buttons, one per colour in background_colors, and stores the chosen colour in
 * the settings preferences before closing.
 */
package com.code;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/** Offers the background colours; the chosen one is saved as "ColorBackground" for MainActivity. */
public class MsettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout colors = new LinearLayout(this);
        colors.setOrientation(LinearLayout.VERTICAL);
        int[] values = getResources().getIntArray(R.array.background_colors);
        // The names array is read at the same index, so it needs at least as many entries as the
        // colour array.
        String[] names = getResources().getStringArray(R.array.background_color_names);
        for (int i = 0; i < values.length; i++) {
            // Each listener captures its own final copy of the colour for its button.
            final int color = values[i];
            Button button = new Button(this);
            button.setText(names[i]);
            button.setBackgroundColor(color);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so a screen resumed after finish() reads the new value.
                    getSharedPreferences(getString(R.string.pref_settings), Context.MODE_PRIVATE)
                            .edit().putInt("ColorBackground", color).apply();
                    finish();
                }
            });
            colors.addView(button);
        }
        setContentView(colors);
    }
}
