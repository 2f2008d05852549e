/*
 * Starts whatever activity the package declares as its launcher, prints each row's text by binding
 * it into a fresh holder, then draws the window into a PNG.
 */
package com.code;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the manifest's launcher activity in Robolectric, prints the
 * rows that the main screen lists and saves a screenshot to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.code");
        // The launch intent's component gives the class name; asSubclass throws if that class
        // isn't an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling the main looper runs the work posted during setup before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        SmsAdapter adapter = (SmsAdapter) AppTest.list(activity).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is created and bound for each position, so every row prints even if the
            // RecyclerView never laid it out.
            SmsAdapter.Holder holder = adapter.createViewHolder(AppTest.list(activity), 0);
            adapter.bindViewHolder(holder, i);
            System.out.println((i + 1) + ". " + ((TextView) holder.itemView.findViewById(R.id.tvText)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode lets draw produce real pixels; createBitmap throws if the window
        // was never measured to a nonzero size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
