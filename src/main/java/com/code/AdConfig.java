/*
 * Holds the fixed limits that MainActivity reads for its interstitial cap and its rating prompt.
 */
package com.code;

public final class AdConfig {
    // Interstitials that may close within one ad window of MainActivity.
    public static final int maxAdsPerInterval = 3;
    // The launch on which MainActivity asks for a rating.
    public static final int ratingDialogRunCount = 10;

    private AdConfig() {
    }
}
