/*
 * Gives the test classes static steps that start MainActivity, select drawer items, build the
 * screens their recorded intents name, click buttons in list rows and read mysms flags straight
 * from the database. The h2000dp qualifier gives a tall screen, so more rows get laid out and have
 * holders for row to find.
 */
package com.code;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the app as the launcher does and walks its screens; the tests build on these steps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class AppTest {
    /**
     * Closes and drops the shared helper after each test, so init in the next test builds a new
     * one.
     */
    @After
    public void closeDatabase() {
        DatabaseHelper.helper.close();
        DatabaseHelper.helper = null;
    }

    /**
     * setup drives the activity to resumed, and the idle lets posted work finish before the caller
     * reads its views.
     */
    static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric records started activities instead of running them; this takes the next recorded
     * one off the queue, or null if none is left.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void selectInDrawer(MainActivity main, int itemId) {
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // performIdentifierAction runs the menu item's selection as a tap would.
        navigation.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    // Selects the drawer item and starts the screen that it asked for, which must be of class screen.
    static <T extends Activity> T openFromDrawer(MainActivity main, int itemId, Class<T> screen) {
        selectInDrawer(main, itemId);
        Intent intent = nextStarted();
        // Fails when the item asked for another class; the same recorded intent then builds the
        // screen, so extras such as title arrive.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rvItems);
    }

    static View row(Activity activity, int position) {
        // Only rows that have been laid out have a holder, so asking for any other position throws
        // a NullPointerException.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tvText)).getText().toString();
    }

    static void click(Activity activity, int position, int buttonId) {
        row(activity, position).findViewById(buttonId).performClick();
        idle();
    }

    static int flag(String column, int id) {
        // The column name is pasted in and the id bound; moveToFirst assumes a row with that _id
        // exists.
        Cursor cursor = DatabaseHelper.getDatabase().rawQuery(
                "SELECT " + column + " FROM mysms WHERE _id = ?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    static String[] samples() {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.array_category);
    }
}
