/*
 * Reuses the list screen with no flag column, so the list starts empty, and refills the adapter on
 * each click of the Go button.
 */
package com.code;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/** Lists the messages not deleted whose text contains every typed word, ignoring case. */
public class MsearchActivity extends MsmsListActivity {
    public MsearchActivity() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.drawermenu1);
        findViewById(R.id.inputBar).setVisibility(View.VISIBLE);
        final EditText input = findViewById(R.id.etInput);
        findViewById(R.id.btnGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first matters: " a b" would split into "", "a" and "b", and the empty
                // word is contained in every text.
                String[] words = input.getText().toString().trim().toLowerCase(Locale.ROOT).split("\\s+");
                // A blank field trims to an empty string, which splits to one empty word, so
                // words[0] is empty only then; the list is cleared rather than kept.
                if (words[0].isEmpty()) {
                    Toast.makeText(MsearchActivity.this, R.string.empty_text, Toast.LENGTH_LONG).show();
                    adapter.setItems(new ArrayList<DisplayItem>());
                    return;
                }
                ArrayList<DisplayItem> found = DatabaseHelper.items(getResources(), "deleted", 0);
                for (Iterator<DisplayItem> it = found.iterator(); it.hasNext(); ) {
                    String text = it.next().text.toLowerCase(Locale.ROOT);
                    for (String word : words) {
                        if (!text.contains(word)) {
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException, and break stops at the first
                            // missing word.
                            it.remove();
                            break;
                        }
                    }
                }
                adapter.setItems(found);
            }
        });
    }
}
