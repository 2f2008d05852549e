/*
 * Builds its view in code: one padded TextView with sources_text inside a ScrollView.
 */
package com.code;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows where the app's messages come from. */
public class sources_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // setPadding takes pixels, so this gap changes in size with screen density.
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.sources_text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
