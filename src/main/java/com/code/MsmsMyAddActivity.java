/*
 * Keeps the mymsg texts in a plain list shown by an ArrayAdapter; each successful add inserts a
 * row, clears the field and reloads the whole list from the table.
 */
package com.code;

import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/** The user's own messages: a typed text is saved in the table mymsg and listed with the others. */
public class MsmsMyAddActivity extends AppCompatActivity {
    /**
     * Backing list handed to the ArrayAdapter; load refills this same list in place rather than
     * replacing it.
     */
    private final ArrayList<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_add);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        ((ListView) findViewById(R.id.lvItems)).setAdapter(adapter);
        // load needs adapter to exist already, since it ends with notifyDataSetChanged.
        load();
        findViewById(R.id.inputBar).setVisibility(View.VISIBLE);
        final EditText input = findViewById(R.id.etInput);
        // Multi-line text input lets a message hold line breaks.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        Button add = findViewById(R.id.btnGo);
        add.setText(R.string.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = input.getText().toString().trim();
                // Whitespace-only input trims to empty and is refused with a toast, leaving the
                // table unchanged.
                if (text.isEmpty()) {
                    Toast.makeText(MsmsMyAddActivity.this, R.string.empty_text, Toast.LENGTH_LONG).show();
                    return;
                }
                // The text is bound as an argument, and the AUTOINCREMENT _id keeps insertion
                // order for load.
                DatabaseHelper.getDatabase().execSQL("INSERT INTO mymsg (text) VALUES (?)", new Object[]{text});
                input.setText("");
                load();
            }
        });
    }

    private void load() {
        // Clearing first keeps rows from repeating when load runs again after each add.
        messages.clear();
        Cursor cursor = DatabaseHelper.getDatabase().rawQuery("SELECT text FROM mymsg ORDER BY _id", null);
        while (cursor.moveToNext()) {
            messages.add(cursor.getString(0));
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }
}
