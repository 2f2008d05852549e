// Stand-in for the ad SDK's interstitial callback (the real SDK is not served by any registry here).
package me.garrevo.cheshmakplussdk.advertise;

public interface InterstitialCallback {
    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdClosed();

    void onAdOpened();
}
