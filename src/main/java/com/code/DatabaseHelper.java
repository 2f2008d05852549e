/*
 * Keeps one process-wide SQLiteOpenHelper that init creates and getDatabase hands out, and builds
 * DisplayItem lists from mysms flag rows paired with the array_category texts.
 */
package com.code;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's database: mysms holds the flags of each message of array_category (its _id is the
 * array index), mymsg the messages that the user adds.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Shared by every screen; it stays null until init runs, and the tests reset it to null
     * between runs.
     */
    static DatabaseHelper helper;

    private DatabaseHelper(Context context) {
        super(context, "sms.db", null, 1);
    }

    public static void init(Context context) {
        if (helper == null) {
            // The application context keeps the helper from holding on to the activity that called
            // init.
            helper = new DatabaseHelper(context.getApplicationContext());
        }
    }

    public static SQLiteDatabase getDatabase() {
        // Calling this before init throws a NullPointerException, since helper is still null.
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when sms.db is first created; both tables start empty here.
        db.execSQL("CREATE TABLE mysms (_id INTEGER PRIMARY KEY, cat_id INTEGER, liked INTEGER,"
                + " deleted INTEGER, sended INTEGER, shared INTEGER, ready INTEGER)");
        db.execSQL("CREATE TABLE mymsg (_id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // The rows of mysms whose flag column equals value, in _id order, with their texts.
    static ArrayList<DisplayItem> items(Resources resources, String column, int value) {
        // Each row's _id indexes this array, so every _id must be below its length.
        String[] texts = resources.getStringArray(R.array.array_category);
        ArrayList<DisplayItem> items = new ArrayList<>();
        // The column name is pasted into the SQL while the value is bound, so callers pass fixed
        // mysms column names.
        Cursor cursor = getDatabase().rawQuery("SELECT _id, cat_id, liked, deleted, sended, shared, ready"
                + " FROM mysms WHERE " + column + " = ? ORDER BY _id", new String[]{String.valueOf(value)});
        while (cursor.moveToNext()) {
            items.add(new DisplayItem(cursor.getInt(0) + "", cursor.getInt(0), texts[cursor.getInt(0)],
                    cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4),
                    cursor.getInt(5), cursor.getInt(6), ItemType.ITEM));
        }
        cursor.close();
        return items;
    }
}
