/*
 * Listens to one AdView created by AdMobStandardBanner.loadStandardBanner and reports its loads
 * and failures to that adapter. The first load delivers the view in an AdMobBannerResponse. Once
 * the show step has set the adapter's isShown, later loads of the same view only signal a reload
 * and deliver nothing new.
 */
package ads.admob;

import app.session.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;

import adnetwork.AdNetworkError;
import adnetwork.AdNetworkZone;

public final class StandardBannerListener extends AdListener {
    public final AdView adView;
    public final StandardBannerAdRequestParams adRequestParams;
    public final AdMobStandardBanner standardBanner;

    public StandardBannerListener(AdMobStandardBanner standardBanner, StandardBannerAdRequestParams adRequestParams, AdView adView) {
        this.standardBanner = standardBanner;
        this.adRequestParams = adRequestParams;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        Log.debug("AdMobStandardBanner", "onAdLoaded");
        // isShown is set by StandardBannerShowRunnable after the view is attached, so this branch
        // handles loads that come after the first show.
        if (standardBanner.isShown) {
            new AdNetworkZone(adRequestParams.getAdNetworkZoneId());
            standardBanner.notifyReloaded();
            return;
        }
        standardBanner.deliverResponse(new AdMobBannerResponse(adView, adRequestParams.getAdNetworkZoneId()));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.debug("AdMobStandardBanner", "onAdFailedToLoad");
        // A failure is sent to the request callback whether or not the banner has been shown yet.
        standardBanner.callback.onError(new AdNetworkError(AdNetworkEnum.AD_MOB, adRequestParams.getAdNetworkZoneId(), loadAdError.getMessage()));
    }
}
