/*
 * Builds a plain-text share intent from present_text and a store link, and starts it through a
 * chooser as soon as it is constructed.
 */
package com.code;

import android.app.Activity;
import android.content.Intent;

/** Offers a short text with this app's store link to other apps through a chooser. */
public class PresentShareLauncher {
    public PresentShareLauncher(Activity activity) {
        String id = activity.getPackageName();
        String market = activity.getString(R.string.market);
        // The BAZAAR prefix picks that store's web page and any other value picks the Google Play
        // page; both end in the package name.
        String link = (market.startsWith("BAZAAR") ? "https://cafebazaar.ir/app/"
                : "https://play.google.com/store/apps/details?id=") + id;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.present_text) + "\n" + link);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.drawermenu5)));
    }
}
