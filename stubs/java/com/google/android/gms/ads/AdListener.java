package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener, which no registry serves: the ad events, each a
 * no-op until overridden (as in the SDK).
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }
}
