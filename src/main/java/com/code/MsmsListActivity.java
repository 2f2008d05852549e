/*
 * Sets up the shared list layout and adapter for its subclasses, and loads rows only when a column
 * name was given.
 */
package com.code;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A screen titled by the "title" extra that lists, with the row actions, the messages whose mysms
 * flag column is set. It shows no ads.
 */
public class MsmsListActivity extends AppCompatActivity {
    private final String column;
    SmsAdapter adapter;

    /**
     * Package-private, so the framework builds only the subclasses, whose no-argument constructors
     * pass the column.
     */
    MsmsListActivity(String column) {
        this.column = column;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        RecyclerView recyclerView = findViewById(R.id.rvItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The listener does nothing, so row actions here update the database but never lead to an
        // ad.
        adapter = new SmsAdapter(this, new AdEventListener() {
            @Override
            public void onAdEvent(int eventType, int eventId, int pageIndex, String title) {
            }
        });
        recyclerView.setAdapter(adapter);
        if (column != null) {
            // Loads the rows whose flag equals 1; a null column leaves the list empty for the
            // subclass to fill.
            adapter.setItems(DatabaseHelper.items(getResources(), column, 1));
        }
    }
}
