// Stand-in for the ad SDK's interstitial ad: no ad network is reached. It reports loaded once made,
// and show() reports opened and then closed, so the caller's callbacks run as for a real ad.
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;

public class GarrevoInterstitialAd {
    private final InterstitialCallback callback;

    public GarrevoInterstitialAd(Activity activity, InterstitialCallback callback) {
        this.callback = callback;
        callback.onAdLoaded();
    }

    public boolean isLoaded() {
        return true;
    }

    public void show() {
        callback.onAdOpened();
        callback.onAdClosed();
    }
}
