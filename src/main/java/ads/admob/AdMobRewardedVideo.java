/*
 * Loads and shows AdMob rewarded ads for one zone. requestAd hands the request to the base class
 * and queues a ResponseRunnable of kind 0, which calls startLoad. RewardedAd.load then reports to
 * a RewardedLoadCallback, which delivers an AdMobBannerResponse holding the ad or sends an error.
 * showAd takes that response back, refuses any other type or a response with no rewarded ad, and
 * shows the ad with a FullScreenShowCallback for the zone's events.
 */
package ads.admob;

import app.session.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ir.tapsell.plus.TaskExecutor;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

import adnetwork.AdNetworkError;
import adnetwork.RequestCallback;

import fullscreen.AdTypeAdapter;

public final class AdMobRewardedVideo extends AdTypeAdapter {
    public final AdRequest adRequest;

    public AdMobRewardedVideo(AdRequest adRequest) {
        // The interstitial adapter passes 0 to the same base constructor where this class passes
        // 1.
        super(1);
        this.adRequest = adRequest;
    }

    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, RequestCallback requestCallback) {
        super.requestAd(generalAdRequestParams, requestCallback);
        Log.debug("AdMobRewardedVideo", "requestRewardedVideoAd " + generalAdRequestParams.getAdNetworkZoneId());
        TaskExecutor.execute(new ResponseRunnable(0, this, generalAdRequestParams));
    }

    @Override
    public final void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        Log.debug("AdMobRewardedVideo", "showRewardedVideoAd() Called.");

        // A null response also fails this test, so it is answered with the error below.
        if (!(adNetworkShowParams.getAdResponse() instanceof AdMobBannerResponse)) {
            Log.debug("AdMobRewardedVideo", "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name());
            deliver(new AdNetworkError(AdNetworkEnum.AD_MOB, adNetworkShowParams.getAdNetworkZoneId(), "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name()));
            return;
        }

        // Only a rewarded load fills rewardedAd, so a response from another format reaches the
        // null check below.
        RewardedAd rewardedAd = ((AdMobBannerResponse) adNetworkShowParams.getAdResponse()).rewardedAd;
        if (rewardedAd == null) {
            Log.debug("AdMobRewardedVideo", "The Ad Is Null to Show!");
            deliver(new AdNetworkError(AdNetworkEnum.AD_MOB, adNetworkShowParams.getAdNetworkZoneId(), "The Ad Is Null to Show!"));
            return;
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenShowCallback(this, adNetworkShowParams.getAdNetworkZoneId()));
        // Earning a reward is only logged here; the reward item is not passed on from this method.
        rewardedAd.show(adNetworkShowParams.getActivity(), rewardItem -> Log.debug("AdMobRewardedVideo", "onUserEarnedReward"));
    }

    public static void startLoad(AdMobRewardedVideo rewardedVideo, GeneralAdRequestParams generalAdRequestParams) {
        rewardedVideo.loadRewardedAd(generalAdRequestParams);
    }

    private void loadRewardedAd(GeneralAdRequestParams generalAdRequestParams) {

        // The zone id serves as the ad unit id, and the load is tied to the request's activity.
        RewardedAd.load(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId(),
                adRequest, new RewardedLoadCallback(this, generalAdRequestParams));
    }
}
