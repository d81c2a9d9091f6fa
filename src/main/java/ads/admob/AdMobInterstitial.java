/*
 * Loads and shows AdMob interstitial ads for one zone. requestAd hands the request to the base
 * class and queues a JsonGameRunnable of kind 1 on TaskExecutor. startLoad is the static entry
 * that calls InterstitialAd.load, whose InterstitialLoadCallback either delivers an
 * AdMobBannerResponse holding the ad or sends an error. showAd expects that response back, sets a
 * FullScreenShowCallback and then shows the ad on the caller's activity.
 */
package ads.admob;

import app.session.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ir.tapsell.plus.TaskExecutor;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

import app.dispatch.JsonGameRunnable;

import adnetwork.AdNetworkError;
import adnetwork.RequestCallback;

import fullscreen.AdTypeAdapter;

public final class AdMobInterstitial extends AdTypeAdapter {
    public final AdRequest adRequest;

    public AdMobInterstitial(AdRequest adRequest) {
        // AdMobRewardedVideo passes 1 to the same base constructor where this class passes 0.
        super(0);
        this.adRequest = adRequest;
    }

    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, RequestCallback requestCallback) {
        super.requestAd(generalAdRequestParams, requestCallback);
        Log.debug("AdMobInterstitial", "requestInterstitialAd() Called.");
        TaskExecutor.execute(new JsonGameRunnable(1, this, generalAdRequestParams));
    }

    @Override
    public final void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        Log.debug("AdMobInterstitial", "showInterstitialAd() Called.");
        // A null response fails this instanceof test too, so it ends in the error below rather
        // than in a cast.
        if (!(adNetworkShowParams.getAdResponse() instanceof AdMobBannerResponse)) {
            Log.debug("AdMobInterstitial", "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name());
            deliver(new AdNetworkError(AdNetworkEnum.AD_MOB, adNetworkShowParams.getAdNetworkZoneId(), "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name()));
            return;
        }

        InterstitialAd interstitialAd = ((AdMobBannerResponse) adNetworkShowParams.getAdResponse()).interstitialAd;
        // Banner and native responses leave interstitialAd null, so a response from the wrong
        // format is stopped here.
        if (interstitialAd == null) {
            Log.debug("AdMobInterstitial", "The Ad Is Null to Show!");
            deliver(new AdNetworkError(AdNetworkEnum.AD_MOB, adNetworkShowParams.getAdNetworkZoneId(), "The Ad Is Null to Show!"));
            return;
        }
        // The callback is set before show so that full-screen events for this zone reach
        // FullScreenShowCallback from the first one on.
        interstitialAd.setFullScreenContentCallback(new FullScreenShowCallback(this, adNetworkShowParams.getAdNetworkZoneId()));
        interstitialAd.show(adNetworkShowParams.getActivity());
    }

    /**
     * Static, so a queued runnable can start the load holding only the adapter and its parameters.
     */
    public static void startLoad(AdMobInterstitial interstitial, GeneralAdRequestParams generalAdRequestParams) {
        interstitial.loadInterstitialAd(generalAdRequestParams);
    }

    private void loadInterstitialAd(GeneralAdRequestParams generalAdRequestParams) {
        // The request's zone id serves as the ad unit id, and the AdRequest given to the
        // constructor is reused for the load.
        InterstitialAd.load(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId(), adRequest, new InterstitialLoadCallback(this, generalAdRequestParams));
    }
}
