package ads.admob;

import app.session.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

import adnetwork.AdNetworkError;

/**
 * Clicks are logged and a failed load reaches the request's callback as an error; other ad events
 * keep the base behavior.
 */
public final class NativeAdListener extends AdListener {
    public final AdMobNativeBanner nativeBanner;
    public final GeneralAdRequestParams generalAdRequestParams;

    public NativeAdListener(AdMobNativeBanner nativeBanner, GeneralAdRequestParams generalAdRequestParams) {
        this.nativeBanner = nativeBanner;
        this.generalAdRequestParams = generalAdRequestParams;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        nativeBanner.callback.onError(new AdNetworkError(AdNetworkEnum.AD_MOB, generalAdRequestParams.getAdNetworkZoneId(), loadAdError.getMessage()));
    }

    @Override
    public final void onAdClicked() {
        Log.debug("AdMobNativeBanner", "onAdClicked");
    }
}
