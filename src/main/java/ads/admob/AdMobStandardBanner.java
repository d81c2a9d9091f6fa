/*
 * Loads, shows and destroys AdMob standard banners of the fixed BANNER size. A queued request
 * reaches startLoad, which creates an AdView and attaches a StandardBannerListener; on the first
 * load that listener delivers the view inside an AdMobBannerResponse. showStandardBanner checks
 * that response and queues a StandardBannerShowRunnable to attach the view to the caller's
 * container. That runnable then sets isShown, and from then on the listener reports further loads
 * as reloads. destroyBanner destroys the view held by the response.
 */
package ads.admob;

import android.view.ViewGroup;

import app.session.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ir.tapsell.plus.TaskExecutor;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

import adnetwork.AdNetworkError;
import adnetwork.AdNetworkRequest;
import adnetwork.AdZoneState;

import standardbanner.StandardBannerAdTypeAdapter;

public final class AdMobStandardBanner extends StandardBannerAdTypeAdapter {
    public final AdRequest adRequest;

    public AdMobStandardBanner(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public final void requestStandardBanner(StandardBannerAdRequestParams standardBannerAdRequestParams, AdNetworkRequest adNetworkRequest) {
        super.requestStandardBanner(standardBannerAdRequestParams, adNetworkRequest);
        // The load runs through a DeliveredRunnable of kind 1, which calls startLoad.
        TaskExecutor.execute(new DeliveredRunnable(1, this, standardBannerAdRequestParams));
    }

    public static void startLoad(AdMobStandardBanner standardBanner, StandardBannerAdRequestParams standardBannerAdRequestParams) {
        standardBanner.loadStandardBanner(standardBannerAdRequestParams);
    }

    private void loadStandardBanner(StandardBannerAdRequestParams standardBannerAdRequestParams) {
        // The zone id is used as the ad unit id, and the banner view belongs to the request's activity.
        AdView adView = new AdView(standardBannerAdRequestParams.getActivity());
        adView.setAdUnitId(standardBannerAdRequestParams.getAdNetworkZoneId());
        // The size is fixed, so no request can ask this adapter for another banner size.
        adView.setAdSize(AdSize.BANNER);
        // The listener keeps the view so that the loaded view itself can be placed in the response
        // it delivers.
        adView.setAdListener(new StandardBannerListener(this, standardBannerAdRequestParams, adView));
        // The load result arrives later through the listener, not from this call.
        adView.loadAd(adRequest);
    }

    @Override
    public final void showStandardBanner(AdNetworkStandardShowParams adNetworkShowParams) {
        showCallback = adNetworkShowParams.getAdNetworksShowCallback();
        Log.debug("AdMobStandardBanner", "showStandardBannerAd() Called.");
        if (!(adNetworkShowParams.getAdResponse() instanceof AdMobBannerResponse)) {
            Log.debug("AdMobStandardBanner", "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name());
            deliver(new AdNetworkError(AdNetworkEnum.AD_MOB, adNetworkShowParams.getAdNetworkZoneId(), "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name()));
            return;
        }
        AdMobBannerResponse adMobShowItem = (AdMobBannerResponse) adNetworkShowParams.getAdResponse();
        // Interstitial, rewarded and native responses are all built with a null view, so this
        // check rejects them.
        if (adMobShowItem.adView == null) {
            Log.debug("AdMobStandardBanner", "The Ad Is Null to Show!");
            deliver(new AdNetworkError(AdNetworkEnum.AD_MOB, adNetworkShowParams.getAdNetworkZoneId(), "The Ad Is Null to Show!"));
            return;
        }
        // Attaching the view is left to a runnable on TaskExecutor, which also requires the
        // container to be empty.
        TaskExecutor.execute(new StandardBannerShowRunnable(this, adNetworkShowParams, adMobShowItem));
    }


    @Override
    public final void destroyBanner(AdZoneState adNetworkItem, ViewGroup adContainer) {
        super.destroyBanner(adNetworkItem, adContainer);
        // Other response types, including null, skip the AdView cleanup.
        if (adNetworkItem instanceof AdMobBannerResponse) {
            AdMobBannerResponse networkAd = (AdMobBannerResponse) adNetworkItem;
            // A response with no view, which the show path also refuses, has nothing to destroy.
            if (networkAd.adView != null)
                networkAd.adView.destroy();
        }
    }


}
