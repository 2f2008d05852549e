/*
 * Opens the app's store page for rating when constructed, trying each intent in turn and ending in
 * a long toast if none starts.
 */
package com.code;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens this app's page for rating in the store that the "market" string names: the Bazaar app
 * when it starts with BAZAAR, else Google Play's app and then its web page.
 */
public class CommentLauncher {
    public CommentLauncher(Activity activity) {
        String id = activity.getPackageName();
        String market = activity.getString(R.string.market);
        try {
            // With the BAZAAR prefix only the store app is tried; its failure goes straight to the
            // outer catch, which shows nobazaar.
            if (market.startsWith("BAZAAR")) {
                activity.startActivity(new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + id))
                        .setPackage("com.farsitel.bazaar"));
                return;
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id))
                        .setPackage("com.android.vending"));
            } catch (android.content.ActivityNotFoundException notInstalled) {
                // Reached when no app takes the market scheme; if the web page can't start either,
                // the outer catch shows nomarket.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            }
        } catch (android.content.ActivityNotFoundException none) {
            Toast.makeText(activity, market.startsWith("BAZAAR") ? R.string.nobazaar : R.string.nomarket,
                    Toast.LENGTH_LONG).show();
        }
    }
}
