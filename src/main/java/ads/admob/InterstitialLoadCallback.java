/*
 * Receives the result of a single InterstitialAd.load started by
 * AdMobInterstitial.loadInterstitialAd and reports it back through that adapter.
 */
package ads.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

import adnetwork.AdNetworkError;

/**
 * A loaded interstitial is kept in a response delivered to the request's callback; a failed load
 * reaches that callback as an error.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdMobInterstitial interstitial;
    public final GeneralAdRequestParams generalAdRequestParams;

    public InterstitialLoadCallback(AdMobInterstitial interstitial, GeneralAdRequestParams generalAdRequestParams) {
        this.interstitial = interstitial;
        this.generalAdRequestParams = generalAdRequestParams;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // The response carries no banner view; only interstitialAd is set, and that is the field
        // AdMobInterstitial.showAd reads.
        AdMobBannerResponse response = new AdMobBannerResponse(null, generalAdRequestParams.getAdNetworkZoneId());
        response.interstitialAd = interstitialAd;
        interstitial.deliverResponse(response);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Failures skip deliverResponse and go straight to the adapter's callback, with the SDK's
        // message tagged with AD_MOB and the network zone id.
        interstitial.callback.onError(new AdNetworkError(AdNetworkEnum.AD_MOB, generalAdRequestParams.getAdNetworkZoneId(), loadAdError.getMessage()));
    }
}
