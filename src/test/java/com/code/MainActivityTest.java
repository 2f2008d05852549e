/*
 * Drives MainActivity through the first-run list, the end drawer, the row actions, the ad cap, the
 * drawer launchers with and without a receiving app, and the rating prompt. Database rows and
 * preferences written by one launch are read by the next startMain in the same test.
 */
package com.code;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityTest extends AppTest {
    @Test
    public void firstStartStoresEachSampleAndListsThemWithABlankLastRow() {
        MainActivity main = startMain().get();
        String[] samples = samples();
        // Expects one mysms row per array_category entry and, on screen, those texts in order plus
        // one blank last row, so N samples give N + 1 rows.
        assertEquals(samples.length, DatabaseUtils.queryNumEntries(DatabaseHelper.getDatabase(), "mysms"));
        assertEquals(samples.length + 1, list(main).getAdapter().getItemCount());
        for (int i = 0; i < samples.length; i++) {
            assertEquals(samples[i], text(main, i));
        }
        assertEquals("", text(main, samples.length).trim());
    }

    /**
     * Advances the clock 60 frames of 16 ms, 960 ms in all, calling computeScroll each frame so
     * the drawer's slide finishes before its state is read.
     */
    private static boolean settle(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.END);
    }

    @Test
    public void fabTogglesTheEndDrawerAndBackClosesIt() {
        MainActivity main = startMain().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.fab).performClick();
        assertTrue(settle(drawer));
        main.findViewById(R.id.fab).performClick();
        assertFalse(settle(drawer));
        main.findViewById(R.id.fab).performClick();
        assertTrue(settle(drawer));
        // Back is expected to close an open drawer rather than leave the activity.
        main.onBackPressed();
        assertFalse(settle(drawer));
    }

    @Test
    public void rowActionsWriteTheirFlagsAndStartTheirIntents() {
        MainActivity main = startMain().get();
        String[] samples = samples();
        click(main, 0, R.id.btnLike);
        assertEquals(1, flag("liked", 0));
        assertEquals(main.getString(R.string.liked), ((Button) row(main, 0).findViewById(R.id.btnLike)).getText());
        // A second like returns the flag to 0, so the toggle writes both ways.
        click(main, 0, R.id.btnLike);
        assertEquals(0, flag("liked", 0));

        click(main, 1, R.id.btnSend);
        // Started intents are recorded, not run, so the action, data and sms_body can be read
        // directly.
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("smsto:", send.getDataString());
        assertEquals(samples[1], send.getStringExtra("sms_body"));
        assertEquals(1, flag("sended", 1));

        click(main, 2, R.id.btnShare);
        // Share records a chooser, and the intent it wraps in EXTRA_INTENT holds the type and
        // text.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(samples[2], share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, flag("shared", 2));

        click(main, 3, R.id.btnDelete);
        assertEquals(1, flag("deleted", 3));
        // The deleted row leaves the list at once, so sample 4 moves up to position 3.
        assertEquals(samples[4], text(main, 3));

        // A fresh launch reads mysms again: N samples minus the deleted one, plus the blank row,
        // give N rows.
        main = startMain().get();
        assertEquals(samples.length, list(main).getAdapter().getItemCount());
        assertEquals(samples[4], text(main, 3));
    }

    @Test
    public void adsStopAtTheCapAndShowAgainAfterTheInterval() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        for (int i = 0; i < AdConfig.maxAdsPerInterval; i++) {
            click(main, 0, R.id.btnLike);
        }
        // Each like is an ad event, and the count is expected to stop at maxAdsPerInterval, here
        // 3; neither a fourth like nor the search fab may raise it.
        assertEquals(AdConfig.maxAdsPerInterval, main.adShownCount);
        click(main, 0, R.id.btnLike);
        main.findViewById(R.id.fabSearch).performClick();
        assertEquals(AdConfig.maxAdsPerInterval, main.adShownCount);

        controller.pause().resume();
        assertEquals(AdConfig.maxAdsPerInterval, main.adShownCount);
        // Moving lastAdTime back one interval makes the window seem elapsed, so the next resume is
        // expected to reset the count and one more like gives 1.
        main.lastAdTime -= main.adIntervalMillis;
        controller.pause().resume();
        click(main, 0, R.id.btnLike);
        assertEquals(1, main.adShownCount);
    }

    @Test
    public void drawerLaunchersStartTheStoreTheShareChooserAndEmail() {
        MainActivity main = startMain().get();
        // Robolectric doesn't check for a receiving activity, so the first intent tried is
        // recorded; the market scheme means the build's market string doesn't start with BAZAAR.
        selectInDrawer(main, R.id.nav_comment);
        assertEquals("market://details?id=com.code", nextStarted().getDataString());

        selectInDrawer(main, R.id.nav_present_to_other);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent present = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(present.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.code"));

        selectInDrawer(main, R.id.nav_email);
        Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{main.getString(R.string.email)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        selectInDrawer(main, R.id.nav_other_app);
        Intent store = nextStarted();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString().contains("developer?id="));

        // The free item shows a dialog first, and only its positive button opens the store page.
        selectInDrawer(main, R.id.nav_free);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.code", nextStarted().getDataString());
    }

    @Test
    public void withNoAppToTakeThemTheLaunchersShowTheirToasts() {
        MainActivity main = startMain().get();
        // With checkActivities on, an unresolved intent throws ActivityNotFoundException, so each
        // launcher ends in its toast; for comment both the market and the web intent fail first.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        selectInDrawer(main, R.id.nav_comment);
        assertEquals(main.getString(R.string.nomarket), ShadowToast.getTextOfLatestToast());
        selectInDrawer(main, R.id.nav_email);
        assertEquals(main.getString(R.string.email4), ShadowToast.getTextOfLatestToast());
        selectInDrawer(main, R.id.nav_other_app);
        assertEquals(main.getString(R.string.nomarket), ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void ratingDialogShowsOnTheCountedLaunchAndLaterBringsItBackThreeLaunchesOn() {
        // Seeds the launch counter one below ratingDialogRunCount; the first launch then shows no
        // dialog and the second shows the prompt.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putInt("get_5_star_from_user_dialog", AdConfig.ratingDialogRunCount - 1).commit();
        startMain();
        // getShownDialogs accumulates over the whole test, so the counts below are totals.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // After the decline, three launches add no dialog and the fourth shows it again.
        for (int launch = 1; launch <= 3; launch++) {
            startMain();
            assertEquals(1, ShadowDialog.getShownDialogs().size());
        }
        startMain();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After accepting, the next launch adds no dialog.
        assertEquals("market://details?id=com.code", nextStarted().getDataString());
        startMain();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
