/*
 * Binds DisplayItems to rows and turns button clicks into onAction, which changes the item in
 * memory, mirrors the change into mysms through update, may start an intent, and reports to the
 * listener last.
 */
package com.code;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows one row per DisplayItem with its text and the actions like, send, share and delete. Each
 * action writes its flag to the item's mysms row and then tells the AdEventListener.
 */
public class SmsAdapter extends RecyclerView.Adapter<SmsAdapter.Holder> {
    private final Context context;
    private final AdEventListener listener;
    /**
     * Empty until setItems runs, so the list shows no rows before then.
     */
    private ArrayList<DisplayItem> items = new ArrayList<>();

    public SmsAdapter(Context context, AdEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // Keeps the list itself, so a row deleted here also leaves the caller's list.
    public void setItems(ArrayList<DisplayItem> items) {
        this.items = items;
        // Rebinds every row, as the new list may differ in size and order.
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final Button like;
        final Button send;
        final Button share;
        final Button delete;

        Holder(View view) {
            super(view);
            text = view.findViewById(R.id.tvText);
            like = view.findViewById(R.id.btnLike);
            send = view.findViewById(R.id.btnSend);
            share = view.findViewById(R.id.btnShare);
            delete = view.findViewById(R.id.btnDelete);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sms, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // The item is captured here, but the position is read again at click time because removals
        // shift the later rows.
        final DisplayItem item = items.get(position);
        holder.text.setText(item.text);
        holder.like.setText(item.liked == 1 ? R.string.liked : R.string.like);
        holder.delete.setText(item.deleted == 1 ? R.string.restore : R.string.delete);
        // One listener serves all four buttons; onAction tells them apart by the clicked view's
        // id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAction(view.getId(), item, holder.getAdapterPosition());
            }
        };
        holder.like.setOnClickListener(click);
        holder.send.setOnClickListener(click);
        holder.share.setOnClickListener(click);
        holder.delete.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onAction(int action, DisplayItem item, int position) {
        switch (action) {
            case R.id.btnLike:
                // Flips 0 to 1 and 1 to 0, and the rebind then shows liked or like to match.
                item.liked = 1 - item.liked;
                update("liked", item.liked, item);
                notifyItemChanged(position);
                break;
            case R.id.btnSend:
                // Send and share only ever set their flag to 1, so clicking again keeps it at 1.
                item.sended = 1;
                update("sended", 1, item);
                // smsto: with no number opens a messaging app with the text as the message body.
                start(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", item.text));
                break;
            case R.id.btnShare:
                item.shared = 1;
                update("shared", 1, item);
                start(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, item.text), context.getString(R.string.share)));
                break;
            case R.id.btnDelete:
                // A row with deleted 0 becomes deleted and one with 1, as on the deleted screen,
                // is restored; either way it leaves the current list.
                item.deleted = 1 - item.deleted;
                update("deleted", item.deleted, item);
                items.remove(position);
                notifyItemRemoved(position);
                break;
        }
        // Called after every action, after any removal, with the position the row had when it was
        // clicked.
        listener.onAdEvent(action, item.id, position, item.text);
    }

    private void update(String column, int value, DisplayItem item) {
        // column is pasted into the SQL, so only the fixed names from onAction reach it.
        DatabaseHelper.getDatabase().execSQL("UPDATE mysms SET " + column + " = ? WHERE _id = ?",
                new Object[]{value, item.id});
    }

    private void start(Intent intent) {
        try {
            // Any exception, such as no app taking the intent, is dropped, leaving the flag
            // already written.
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
