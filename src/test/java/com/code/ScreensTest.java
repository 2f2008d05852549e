/*
 * Opens each secondary screen as a user would, mostly through MainActivity's drawer, and checks
 * what it lists or saves; a change made on one screen is checked by reopening another.
 */
package com.code;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {
    @Test
    public void favouritesListOnlyTheLikedMessages() {
        MainActivity main = startMain().get();
        // Likes rows 0 and 2, so the favourites list must show exactly those two, in _id order,
        // titled by the drawermenu8 string.
        click(main, 0, R.id.btnLike);
        click(main, 2, R.id.btnLike);
        MsmsFavActivity favourites = openFromDrawer(main, R.id.nav_favorite, MsmsFavActivity.class);
        assertEquals(main.getString(R.string.drawermenu8), ((TextView) favourites.findViewById(R.id.tvTitle)).getText());
        assertEquals(2, list(favourites).getAdapter().getItemCount());
        assertEquals(samples()[0], text(favourites, 0));
        assertEquals(samples()[2], text(favourites, 1));
    }

    @Test
    public void deletedMessagesAreListedAndRestoredFromTheDeletedScreen() {
        MainActivity main = startMain().get();
        click(main, 1, R.id.btnDelete);
        MsmsDeletedActivity deleted = openFromDrawer(main, R.id.nav_deleted_list, MsmsDeletedActivity.class);
        assertEquals(1, list(deleted).getAdapter().getItemCount());
        assertEquals(samples()[1], text(deleted, 0));
        // On the deleted screen the delete button restores: the row leaves that list and returns
        // to its old place on a fresh main screen.
        click(deleted, 0, R.id.btnDelete);
        assertEquals(0, list(deleted).getAdapter().getItemCount());
        assertEquals(samples()[1], text(startMain().get(), 1));
    }

    /**
     * Types the words, clicks Go and returns how many rows the adapter then holds.
     */
    private static int search(MsearchActivity search, String words) {
        ((EditText) search.findViewById(R.id.etInput)).setText(words);
        search.findViewById(R.id.btnGo).performClick();
        idle();
        return list(search).getAdapter().getItemCount();
    }

    @Test
    public void searchListsTheMessagesThatContainTheWordsAndRefusesAnEmptyField() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.fabSearch).performClick();
        MsearchActivity search = Robolectric.buildActivity(MsearchActivity.class, nextStarted()).setup().get();
        // Upper-case input still finds two messages, as both sides are lowercased before matching.
        assertEquals(2, search(search, "BIRTHDAY"));
        assertEquals(samples()[1], text(search, 0));
        // Both words must occur in a text, in any order, for it to stay.
        assertEquals(1, search(search, "new happy"));
        assertEquals(0, search(search, "zebra"));
        // A blank field empties the list and shows empty_text.
        assertEquals(0, search(search, " "));
        assertEquals(search.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenBackgroundColourPaintsTheMainScreenOnReturn() {
        ActivityController<MainActivity> controller = startMain();
        MsettingActivity settings = openFromDrawer(controller.get(), R.id.nav_settings, MsettingActivity.class);
        // Main is paused before the choice, so its resume is expected to read the newly saved
        // colour.
        controller.pause();
        LinearLayout colours = (LinearLayout) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        // The third button carries background_colors[2], which the main background must then
        // match.
        colours.getChildAt(2).performClick();
        controller.resume();
        ColorDrawable background = (ColorDrawable) controller.get().findViewById(R.id.MainParentView).getBackground();
        assertEquals(settings.getResources().getIntArray(R.array.background_colors)[2], background.getColor());
    }

    @Test
    public void sourcesScreenShowsItsText() {
        sources_Activity sources = openFromDrawer(startMain().get(), R.id.nav_sources, sources_Activity.class);
        ScrollView scroll = (ScrollView) ((ViewGroup) sources.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(sources.getString(R.string.sources_text), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    private static void add(MsmsMyAddActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.etInput)).setText(text);
        // No idle follows the click, because the insert and reload run inside the click itself.
        screen.findViewById(R.id.btnGo).performClick();
    }

    @Test
    public void myMessagesAreSavedListedAgainAndAnEmptyOneIsRefused() {
        MainActivity main = startMain().get();
        MsmsMyAddActivity screen = openFromDrawer(main, R.id.nav_add_sms, MsmsMyAddActivity.class);
        add(screen, "See you at six");
        add(screen, "On my way");
        // Whitespace only is refused with empty_text and stores nothing.
        add(screen, "  ");
        assertEquals(main.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
        // Reopening reads mymsg again and finds two rows, in insertion order.
        screen = openFromDrawer(main, R.id.nav_add_sms, MsmsMyAddActivity.class);
        ListView messages = screen.findViewById(R.id.lvItems);
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("See you at six", messages.getAdapter().getItem(0));
        assertEquals("On my way", messages.getAdapter().getItem(1));
    }
}
