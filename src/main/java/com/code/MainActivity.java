/*
 * Shows a scrolling list of message items read from a local SQLite table, manages a right-side
 * navigation drawer, and shows interstitial ads under a per-interval cap. On first launch,
 * onCreate seeds the table with one row per entry of the category string array. It then loads
 * every non-deleted row into smsItems and feeds that list to the RecyclerView adapter in pages of
 * PAGE_SIZE, adding a page when the user scrolls to the bottom. Ad display uses adShownCount,
 * adIntervalMillis and lastAdTime: the close callback increments the count, and onResume clears it
 * once the interval has passed. Drawer items open other screens, store pages or an email chooser,
 * and each of them logs a Firebase Analytics select-content event.
 */
package com.code;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import me.garrevo.cheshmakplussdk.advertise.GarrevoInterstitialAd;
import me.garrevo.cheshmakplussdk.advertise.InterstitialCallback;

@SuppressWarnings({"ConstantConditions"})
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AdEventListener {


    // Created near the end of onCreate, so ad methods called before that see null and show
    // nothing.
    GarrevoInterstitialAd interstitialAd = null;  // Garrevo interstitial ad


    // Counts ads closed in the current interval; the ad callback's onAdClosed increments it, and
    // the show methods compare it against AdConfig.maxAdsPerInterval.
    int adShownCount = 0;
    // Length of one ad-counting window in milliseconds: 120000 ms is two minutes.
    long adIntervalMillis =120000;
    // Start time in epoch milliseconds of the current ad-counting window, set at the end of
    // onCreate and again whenever the window is reset.
    long lastAdTime=0;
    long currentTime=0;


    SharedPreferences prefs;


    // Starts a new ad window when at least adIntervalMillis has passed since lastAdTime. For
    // example, with lastAdTime at 0 and the current time at 130000, the difference 130000 is at
    // least 120000, so the count drops to zero and the window restarts at the current time. Called
    // from onResume, so the cap is only re-evaluated when the screen comes back to the foreground.
    private void resetAdCounterIfExpired() {
        try {

            currentTime = new Date().getTime();
            // Uses >=, so a gap of exactly adIntervalMillis already opens a new window.
            if ((currentTime - lastAdTime) >= adIntervalMillis) {
                adShownCount = 0;
                lastAdTime = new Date().getTime();
            }
        } catch (Throwable ignored) {
        }
    }




    private FirebaseAnalytics analytics;

    private LinearLayoutManager layoutManager;

    // Every non-deleted row from the table, plus one trailing filler item, in _id order; loadPage
    // copies slices of it into displayItems.
    ArrayList<SmsItem> smsItems;

    // The growing list handed to the adapter; each page appends to it, so it holds items 0 up to
    // the last loaded index.
    private ArrayList<DisplayItem> displayItems = new ArrayList<DisplayItem>();

    // Items copied per page, and also the minimum adapter item count before scrolling can request
    // another page.
    private static final int PAGE_SIZE = 300;
    private boolean loadingPage = false;
    private int pageIndex = 0;
    // Set once a page runs past the end of smsItems; after that, further page requests return
    // early without touching the adapter.
    boolean allPagesLoaded = false;

    private RecyclerView recyclerView;
    private SmsAdapter adapter;

    // Copies the slice [page*PAGE_SIZE, page*PAGE_SIZE+PAGE_SIZE) of smsItems into displayItems as
    // ITEM rows, then posts an adapter refresh. With 650 items, page 0 adds 0–299 and page 1 adds
    // 300–599. Page 2 adds 600–649, then at index 650 sets allPagesLoaded, breaks and still
    // refreshes. Page 3 starts at 900, finds the flag already set and returns without refreshing.
    private void loadPage(int page) {
        for (int i = 0; i < PAGE_SIZE; i++) {
            // Position in smsItems of the i-th item of this page.
            int absoluteIndex = page * PAGE_SIZE + i;
            // Same as absoluteIndex < size: the item exists.
            if (absoluteIndex  +1 <= smsItems.size()) {
                DisplayItem displayItem = new DisplayItem(
                        smsItems.get(absoluteIndex).id + "",
                                smsItems.get(absoluteIndex).id,
                                smsItems.get(absoluteIndex).text,
                                smsItems.get(absoluteIndex).catId,
                                smsItems.get(absoluteIndex).liked,
                                smsItems.get(absoluteIndex).deleted,
                                smsItems.get(absoluteIndex).sended,
                                smsItems.get(absoluteIndex).shared,
                                smsItems.get(absoluteIndex).ready,
                        ItemType.ITEM);
                displayItems.add(displayItem);
            } else {
                // The first time the end is reached, the loop breaks so the partial page just
                // added is still shown. A later call finds the flag set and leaves right away.
                if (allPagesLoaded) {
                    // everything was already shown, nothing to refresh
                    return;
                } else {
                    allPagesLoaded = true;
                    break;
                }
            }
        }

        // The refresh runs after every page that added items, including the final partial page.
        loadingPage = false;
        refreshAdapter();
    }

    // Wires the RecyclerView to a linear layout manager and the adapter, then attaches a scroll
    // listener that pages in more items. This method must run before loadPage, because
    // refreshAdapter posts to recyclerView and reads adapter.
    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.rvItems);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SmsAdapter(this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy >= 0) can trigger loading; scrolling up never does.
                if (dy < 0) return;
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Loads the next page when the last attached child reaches the end of the
                // adapter's items. For example, with 300 items, the first visible item at 290 and
                // 10 children attached, 290 + 10 >= 300 triggers the load. The totalItemCount >=
                // PAGE_SIZE test stops a list shorter than one page from requesting more, and
                // firstVisibleItemPosition >= 0 rules out the no-position result.
                if (!loadingPage && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount &&
                        firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE) {
                    // Pre-increments, so pageIndex becomes the page just requested; it keeps
                    // rising on each trigger even after allPagesLoaded is set.
                    loadPage(++pageIndex);
                }
            }
        });
    }


    // Shows the interstitial only while fewer than AdConfig.maxAdsPerInterval ads have been closed
    // in this window and an ad is loaded. Any exception from the SDK is swallowed, so the search
    // button's own action is never interrupted.
    private void showAdIfAllowed() {
        try {

            if (adShownCount < AdConfig.maxAdsPerInterval && interstitialAd!=null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception ignored) {

        }
    }


    // Applies the same cap-and-loaded check as showAdIfAllowed; the type argument does not change
    // which branch runs.
    private void showAdForEvent(int type) {
        try {
            if (adShownCount < AdConfig.maxAdsPerInterval && interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception ignored) {

        }
    }


    // Shows an ad with a one-in-five chance, regardless of the cap: nextInt(5)+2 yields 2 to 6
    // with equal odds, and only 3 passes.
    private void maybeShowAd(int eventId) {
        try {
            int randomInt = new Random().nextInt(5) + 2;
            if (randomInt == 3)
            {
                if (interstitialAd!=null && interstitialAd.isLoaded()) {
                    // The decrement happens before show, so for an ad shown here, decrement and
                    // later close increment net to zero and adShownCount ends where it started.
                    adShownCount -=1; // cancels the increment done when this ad is closed
                    interstitialAd.show();
                }
            }

        } catch (Throwable ignored) {
        }
    }


    // Callback from AdEventListener; every event, whatever its arguments, goes through the capped
    // showAdForEvent path.
    @Override
    public void onAdEvent(int eventType, int eventId, int pageIndexParam, String title) {
        showAdForEvent(1);
    }


    // Back first closes the right-side drawer if it is open, and only when it is closed falls
    // through to the default back behaviour.
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    // Shows a long toast near the top of the screen; failures are swallowed so callers inside
    // catch blocks cannot throw again from here.
    private void showToast(@NonNull String string) {
        try {

            // The placeholder text is replaced by setText on the next line before the toast is
            // shown.
            final Toast toast = Toast.makeText(this, "message ...", Toast.LENGTH_LONG);
            toast.setText(string);
            // Offsets the toast 280 pixels down from the top edge.
            toast.setGravity(Gravity.TOP, 0, 280);
            toast.show();

        } catch (Exception ignored) {
        }
    }

    // Posts setItems to the RecyclerView's message queue, so the adapter is updated on the UI
    // thread after the current scroll or layout pass. Calling it directly from onScrolled could
    // change the data during that pass. The same displayItems list is passed each time.
    private void refreshAdapter() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(displayItems);
            }
        });
    }

    boolean searchLaunched = false;

    // Builds the screen in a fixed order: layout and drawer, preference-driven first-run seeding,
    // loading all rows, paging the list, the rating-dialog counter, analytics, and finally the
    // interstitial ad with a fresh ad window.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        final Toolbar toolbarMain =
                findViewById(R.id.toolbar);
        setSupportActionBar(toolbarMain);
        // The toolbar is still the support action bar and the drawer toggle's anchor, but it is
        // hidden; the drawer is opened from the menu floating button instead.
        toolbarMain.setVisibility(View.GONE);

        FloatingActionButton fabMenu = findViewById(R.id.fab);
        fabMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // toggle drawer
                final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                // The drawer is attached at GravityCompat.END, so every open, close and isOpen
                // call in this class uses END.
                if (!drawerLayout.isDrawerOpen(GravityCompat.END))
                {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
                else
                {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }


                // analytics is assigned later in onCreate, so a click before then, or a failed
                // getInstance, throws here; the catch keeps the drawer toggle working.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "main_menu");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "main_menu");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }


            }
        });

        FloatingActionButton fabSearch = findViewById(R.id.fabSearch);
        fabSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    searchLaunched = true;
                    Intent searchIntent = new Intent(getApplicationContext(), MsearchActivity.class);
                    searchIntent.putExtra("img", 300);
                    searchIntent.putExtra("id", -1000);
                    searchIntent.putExtra("interest", 0);
                    searchIntent.putExtra("title", "all");
                    startActivity(searchIntent);
                } catch (Exception ignored) {
                }


                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "search");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "search");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }

                // The ad check runs after startActivity, so any ad appears on top of the newly
                // opened search screen.
                showAdIfAllowed();

            }
        });


        final DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        // Both description strings use app_name; the toggle is added as a drawer listener and
        // synced so its icon state matches the drawer.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbarMain, R.string.app_name,
                R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        final NavigationView navigationView =
                findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Private settings file whose name comes from a string resource; onResume and both
        // rating-dialog buttons read the same file.
        prefs = getSharedPreferences(
                getString(R.string.pref_settings), Context.MODE_PRIVATE);
        // Must run before any DatabaseHelper.getDatabase() call below.
        DatabaseHelper.init(getApplicationContext());

        // Used twice: its length sets how many rows are seeded, and each entry becomes the text of
        // the row whose _id equals its index.
        String[] catArray = getResources().getStringArray(R.array.array_category);
        // firstrun stays 0 until seeding commits, so a failed seed is tried again on the next
        // launch.
        if (prefs.getInt("firstrun", 0) == 0) {
            try {
                // Wraps all inserts in one SQL transaction, so the rows are committed together.
                DatabaseHelper.getDatabase().execSQL(
                        "begin transaction;");

                // Inserts rows with _id 0 to catArray.length-1, each with cat_id 1 and all flag
                // columns 0; for example, a 3-entry array yields _id 0, 1 and 2.
                for (int i = 0; i < catArray.length; i++) {
                    DatabaseHelper.getDatabase().execSQL(""
                            + "INSERT INTO "
                            + "mysms"
                            + " (_id "
                            + " , cat_id "
                            + " , liked "
                            + " , deleted "
                            + " , sended "
                            + " , shared "
                            + " , ready "
                            + " ) VALUES ( "
                            + i
                            + " , 1 , 0 , 0 , 0 , 0 , 0 );" + "");
                }

                DatabaseHelper.getDatabase().execSQL(
                        "commit transaction;");
                // Written only after the commit statement has run without throwing.
                prefs.edit().putInt("firstrun", 1).apply();
            } catch (Exception ignored) {
                // Any failure during seeding resets the flag to 0 so the next onCreate seeds
                // again.
                prefs.edit().putInt("firstrun", 0).apply();
            }
        }


        smsItems = new ArrayList<SmsItem>();

        Cursor cursor = null;
        try {
            // Reads the seven columns in a fixed order, skipping rows flagged deleted=1 and
            // sorting by _id. The SmsItem constructor below relies on these column indexes: 0 is
            // _id, 1 cat_id, 2 liked, 3 deleted, 4 sended, 5 shared and 6 ready.
            cursor =
                    DatabaseHelper.getDatabase().rawQuery("" + "SELECT _id , cat_id , liked , deleted , sended , shared "
                                    + " , ready FROM "
                                    + "mysms"
                                    + " where "
                                    + " "
                                    + "deleted!=1"
                                    + " order by _id "
                            , null);
            // An empty result leaves smsItems empty, apart from the filler item appended after
            // this block.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The item text is looked up in catArray by the row's _id. An _id outside the
                    // array's range throws, and the catch below then shows a toast and skips
                    // adding the filler item.
                    smsItems.add(new SmsItem(
                            cursor.getInt(0),
                            catArray[cursor.getInt(0)],
                            cursor.getInt(1),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getInt(4)
                            , cursor.getInt(5)
                            , cursor.getInt(6)
                    ));
                } while (cursor.moveToNext());
            }

            // add an empty sms as the last item
            smsItems.add(new SmsItem(888888, "\n\n\n\n\n\n",
                    1111111111, 0 , 0 , 0, 0, 0));
        } catch (Exception e) {
            // The error message is shown to the user as a toast; smsItems keeps whatever rows were
            // added before the failure.
            showToast("" + e.getMessage());
        } finally {
            try {
                // If rawQuery threw, cursor is still null, and the resulting NullPointerException
                // is caught here.
                cursor.close();
            } catch (NullPointerException ignored) {
            }
        }

        // The adapter and recycler must exist before loadPage(0), because loadPage ends by posting
        // to recyclerView.
        setupRecyclerView();
        loadPage(0);

        // Launch counter for the rating dialog, starting at 1 when absent. Each launch adds one
        // until it equals AdConfig.ratingDialogRunCount; then the dialog is shown and the counter
        // is not advanced here. Leaving the dialog without a button therefore shows it again on
        // the next launch.
        if (prefs.getInt("get_5_star_from_user_dialog", 1) == AdConfig.ratingDialogRunCount) {
            showRatingDialog();
        } else {
            try {
                prefs.edit()
                        .putInt(
                                "get_5_star_from_user_dialog",
                                prefs.getInt("get_5_star_from_user_dialog", 1) + 1)
                        .apply();
            } catch (Exception ignored) {
            }
        }


        // Assigned only here, after the click listeners were created; every later use is inside
        // try blocks in case this stays null.
        try {
            analytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception ignored) {
        }

        try {
            analytics.setCurrentScreen(this, MainActivity.class.getSimpleName(), null);
        } catch (Exception ignored) {

        }
        // Looks up a string resource named "market" by name; if the lookup or the analytics call
        // fails, no user property is set.
        try {
            String market = getResources()
                    .getString(
                            getResources().getIdentifier("market", "string", getPackageName()));
            analytics.setUserProperty("market", market);
        } catch (Exception ignored) {
        }


        // Garrevo interstitial ad
        interstitialAd = new GarrevoInterstitialAd(this, new InterstitialCallback() {


            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad() {

            }

            @Override
            public void onAdClosed() {
                // The only place the count goes up, so an ad counts toward the cap only once the
                // user has closed it.
                adShownCount += 1;
            }

            @Override
            public void onAdOpened() {

            }
        });


        // Starts the first ad window at creation time with no ads counted.
        adShownCount = 0;
        lastAdTime = new Date().getTime();

    }

    // Reapplies the saved background colour each time the screen returns, so a change made in
    // another activity shows up; a light grey is the default. It then checks whether the ad window
    // has expired.
    @Override
    protected void onResume() {
        super.onResume();
        final LinearLayout mainParentView =
                findViewById(R.id.MainParentView);
        mainParentView.setBackgroundColor(prefs.getInt(
                "ColorBackground", Color.parseColor("#FFeeeeee")));
        resetAdCounterIfExpired();
    }


    // Asks the user to rate the app. The positive button opens the comment screen and moves the
    // counter one past the threshold, so the dialog stops appearing. The negative button sets the
    // counter to three below the threshold: for a threshold of N it stores N-3, and three more
    // launches bring it back to N.
    void showRatingDialog() {
        final AlertDialog.Builder dialogBuilderMain =
                new AlertDialog.Builder(this);
        dialogBuilderMain.setMessage(R.string.dialog_star_app_str);
        dialogBuilderMain.setTitle(getString(R.string.dialog_str_title));
        dialogBuilderMain.setIcon(R.drawable.baseline_star_24);
        dialogBuilderMain.setPositiveButton(getString(R.string.dialog_str_2),
                new DialogInterface.OnClickListener() {
                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new CommentLauncher(MainActivity.this);
                        final SharedPreferences prefs = getSharedPreferences(
                                getString(R.string.pref_settings), Context.MODE_PRIVATE);
                        try {
                            // At this point the stored value equals the threshold, so adding one
                            // moves it past it; later launches keep incrementing from there and do
                            // not meet the equality test again.
                            prefs.edit()
                                    .putInt(
                                            "get_5_star_from_user_dialog",
                                            prefs.getInt("get_5_star_from_user_dialog", 1) + 1)
                                    .apply();
                        } catch (Exception ignored) {
                        }

                        try {
                            analytics.setUserProperty("get_5star_user_dlg",
                                    "btn_" + "CommentToApp");
                        } catch (Exception ignored) {
                        }
                        dialog.dismiss();
                    }
                });
        dialogBuilderMain.setNegativeButton(getString(R.string.later),
                new DialogInterface.OnClickListener() {
                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final SharedPreferences prefs = getSharedPreferences(
                                getString(R.string.pref_settings), Context.MODE_PRIVATE);
                        try {
                            // Writes an absolute value rather than adjusting the current one, so
                            // "later" always schedules the next prompt exactly three launches
                            // ahead.
                            prefs.edit()
                                    .putInt(
                                            "get_5_star_from_user_dialog",
                                            AdConfig.ratingDialogRunCount - 3)
                                    .apply();
                        } catch (Exception ignored) {
                        }

                        dialog.dismiss();

                    }
                });
        // Both button handlers dismiss the dialog themselves after updating preferences.
        final AlertDialog dialog =
                dialogBuilderMain.create();
        dialog.show();
    }


    // Offers the comment screen from the drawer; unlike the rating dialog, it reads and writes no
    // launch counter.
    void showFreeAppDialog() {
        final AlertDialog.Builder dialogBuilderMain =
                new AlertDialog.Builder(this);
        dialogBuilderMain.setMessage(R.string.dialog_free_app);
        dialogBuilderMain.setTitle(getString(R.string.dialog_free1));
        dialogBuilderMain.setIcon(R.drawable.sharp_cake_24);
        dialogBuilderMain.setPositiveButton(getString(R.string.dialog_str_2),
                new DialogInterface.OnClickListener() {
                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new CommentLauncher(MainActivity.this);
                        try {
                            analytics.setUserProperty("get_5_star_fee_app",
                                    "btn_" + "CommentToApp");
                        } catch (Exception ignored) {
                        }
                        dialog.dismiss();
                    }
                });
        dialogBuilderMain.setNegativeButton(R.string.later,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog dialog =
                dialogBuilderMain.create();
        dialog.show();
    }

    // Dispatches a drawer item by its menu id. Each case starts its action first and logs a
    // select-content event afterwards, so a logging failure cannot stop the action. Every
    // selection, including ids with no case, then closes the drawer and may show an ad.
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int selectedId = item.getItemId();

        Intent intent;
        // No default branch, so an id with no case skips straight to closing the drawer.
        switch (selectedId) {

            case R.id.nav_comment:
                new CommentLauncher(MainActivity.this);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "nav_comment");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_comment");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }
                break;
            case R.id.nav_free:
                showFreeAppDialog();
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "nav_free");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_free");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }
                break;
            case R.id.nav_present_to_other:
                new PresentShareLauncher(MainActivity.this);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "nav_present_to_other");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_present_to_other");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }
                break;
            case R.id.nav_search:
                try {
                    Intent searchIntent = new Intent(getApplicationContext(), MsearchActivity.class);
                    searchIntent.putExtra("img", 300);
                    searchIntent.putExtra("id", -1000);
                    searchIntent.putExtra("interest", 0);
                    searchIntent.putExtra("title", "all");
                    startActivity(searchIntent);
                } catch (Exception ignored) {
                }
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "nav_search");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_search");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }
                break;
            case R.id.nav_sources:
                startActivity(new Intent(MainActivity.this, sources_Activity.class));
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "nav_sources");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_sources");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }
                break;
            case R.id.nav_other_app:
                // The store used for "other apps" is chosen by a string resource named "market"
                // looked up by name.
                String market = getResources()
                        .getString(
                                getResources().getIdentifier("market", "string", getPackageName()));

                // Builds a store-specific collection link and restricts it to the store app's
                // package; if that app is missing, startActivity throws ActivityNotFoundException
                // and a toast explains it.
                if (market.startsWith("BAZAAR")) {
                    // bazaar
                    try {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri
                                .parse("bazaar://collection?slug=by_author&aid=YOUR_AUTHOR_ID"));
                        intent.setPackage("com.farsitel.bazaar");
                        startActivity(intent);
                    } catch (ActivityNotFoundException nf) {
                        showToast(getString(R.string.nobazaar));
                    }
                } else {
                    // google
                    try {
                        // Store fallback chain: the web developer page pinned to the Play Store
                        // app, then the market search scheme pinned to the same app. If both fail,
                        // the outer catch tries the same two links without a package so any
                        // handler, such as a browser, may open them, and a toast appears only when
                        // nothing can.
                        try {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri
                                    .parse("http://play.google.com/store/apps/developer?id=Sample+Studio"));
                            intent.setPackage("com.android.vending");
                            startActivity(intent);
                        } catch (final Throwable t2) {
                            // Reached when the first pinned attempt throws; a failure here falls
                            // through to the outer catch.
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri
                                    .parse("market://search?q=pub:Sample+Studio"));
                            intent.setPackage("com.android.vending");
                            startActivity(intent);
                        }
                    } catch (final Throwable t) {
                        // Without setPackage, any app that handles the http link, such as a
                        // browser, can open it.
                        try {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri
                                            .parse("http://play.google.com/store/apps/developer?id=Sample+Studio")));
                        } catch (final android.content.ActivityNotFoundException anfe) {
                            try {
                                startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri
                                                .parse("market://search?q=pub:Sample+Studio")));
                            } catch (final android.content.ActivityNotFoundException anfe2) {
                                // Last resort when neither link has any handler.
                                Toast.makeText(MainActivity.this,
                                        R.string.nomarket, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }


                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "nav_other_app");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_other_app");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }

                break;
            case R.id.nav_favorite:
                // The favourites, shared, sent, deleted and added lists each receive the selected
                // menu id, interest 1 and a localised title string as extras.
                intent = new Intent(getApplicationContext(), MsmsFavActivity.class);
                intent.putExtra("img", "im100");
                intent.putExtra("id", selectedId);
                intent.putExtra("interest", 1);
                intent.putExtra("title", getString(R.string.drawermenu8));
                startActivity(intent);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "nav_favorite");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_favorite");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }
                break;
            case R.id.nav_share_list:
                intent = new Intent(getApplicationContext(), MsmsSharedActivity.class);
                intent.putExtra("img", "im400");
                intent.putExtra("id", selectedId);
                intent.putExtra("interest", 1);
                intent.putExtra("title", getString(R.string.drawermenu10));
                startActivity(intent);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "nav_share_list");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_share_list");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }
                break;
            case R.id.nav_settings:
                startActivity(new Intent(MainActivity.this, MsettingActivity.class));
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "nav_settings");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_settings");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }
                break;
            case R.id.nav_sended_list:
                intent = new Intent(getApplicationContext(), MsmsSendedActivity.class);
                intent.putExtra("img", "im300");
                intent.putExtra("id", selectedId);
                intent.putExtra("interest", 1);
                intent.putExtra("title", getString(R.string.drawermenu11));
                startActivity(intent);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "nav_sended_list");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_sended_list");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }
                break;
            case R.id.nav_deleted_list:
                intent = new Intent(getApplicationContext(), MsmsDeletedActivity.class);
                intent.putExtra("img", "im500");
                intent.putExtra("id", selectedId);
                intent.putExtra("interest", 1);
                intent.putExtra("title", getString(R.string.drawermenu12));
                startActivity(intent);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "nav_deleted_list");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_deleted_list");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }
                break;
            case R.id.nav_add_sms:
                intent = new Intent(getApplicationContext(), MsmsMyAddActivity.class);
                intent.putExtra("img", "im200");
                intent.putExtra("id", selectedId);
                intent.putExtra("interest", 1);
                intent.putExtra("title", getString(R.string.drawermenu9));
                startActivity(intent);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "nav_add_sms");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_add_sms");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }
                break;
            case R.id.nav_email:
                // The message/rfc822 type narrows the chooser to apps that handle email.
                intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                // The recipient comes from a string resource named "email", looked up by name
                // rather than through R.string.
                intent.putExtra(
                        Intent.EXTRA_EMAIL,
                        new String[]{getResources()
                                .getString(
                                        getResources().getIdentifier("email", "string", getPackageName()))});
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.email1));
                intent.putExtra(
                        Intent.EXTRA_TEXT,
                        getString(R.string.email2));
                try {
                    // A chooser is shown even if only one app matches; when none matches, the
                    // catch shows a toast instead.
                    startActivity(Intent.createChooser(intent,
                            getString(R.string.email3)));
                } catch (android.content.ActivityNotFoundException ex) {
                    showToast(getString(R.string.email4));
                }
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + "nav_email");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_email");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception ignored) {
                }
                break;
        }

        // Runs after every case, so the drawer closes even when the chosen action failed.
        final DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.END);

        // Bypasses the cap: a one-in-five random chance decides whether an ad follows any drawer
        // selection.
        maybeShowAd(-1);

        // Returning true marks the item as handled and selected in the navigation view.
        return true;
    }

}
