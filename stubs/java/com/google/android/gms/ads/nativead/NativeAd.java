package com.google.android.gms.ads.nativead;

/**
 * Stand-in for Google Mobile Ads' NativeAd, which no registry serves: an ad with no assets that
 * can be destroyed.
 */
public class NativeAd {

    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
