/*
 * Hooked into the AdLoader built by AdMobNativeBanner.loadNativeAd for one request; load failures
 * go to NativeAdListener instead.
 */
package ads.admob;

import com.google.android.gms.ads.nativead.NativeAd;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

/**
 * Keeps the loaded native ad in a response delivered to the request's callback.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdMobNativeBanner nativeBanner;
    public final GeneralAdRequestParams generalAdRequestParams;

    public NativeAdLoadedListener(AdMobNativeBanner nativeBanner, GeneralAdRequestParams generalAdRequestParams) {
        this.nativeBanner = nativeBanner;
        this.generalAdRequestParams = generalAdRequestParams;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdMobBannerResponse response = new AdMobBannerResponse(null, generalAdRequestParams.getAdNetworkZoneId());
        // Only nativeAd is set, which is the field AdMobNativeBanner.destroyAd later destroys.
        response.nativeAd = nativeAd;
        nativeBanner.deliverResponse(response);
    }
}
