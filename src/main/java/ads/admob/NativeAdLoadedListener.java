package ads.admob;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives the loaded native ad but keeps no reference to it.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
    }
}
