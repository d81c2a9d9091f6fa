/*
 * Receives the outcome of a single RewardedAd.load started by AdMobRewardedVideo.loadRewardedAd
 * and reports it back through that adapter.
 */
package ads.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

import adnetwork.AdNetworkError;

/**
 * A loaded rewarded ad is kept in a response delivered to the request's callback; a failed load
 * reaches that callback as an error.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdMobRewardedVideo rewardedVideo;
    public final GeneralAdRequestParams generalAdRequestParams;

    public RewardedLoadCallback(AdMobRewardedVideo rewardedVideo, GeneralAdRequestParams generalAdRequestParams) {
        this.rewardedVideo = rewardedVideo;
        this.generalAdRequestParams = generalAdRequestParams;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        AdMobBannerResponse response = new AdMobBannerResponse(null, generalAdRequestParams.getAdNetworkZoneId());
        // Only rewardedAd is filled; with a null view and no interstitial ad, the banner and
        // interstitial show paths would both refuse this response.
        response.rewardedAd = rewardedAd;
        rewardedVideo.deliverResponse(response);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Failures bypass deliverResponse and reach the adapter's callback as an AdNetworkError
        // carrying the SDK message.
        rewardedVideo.callback.onError(new AdNetworkError(AdNetworkEnum.AD_MOB, generalAdRequestParams.getAdNetworkZoneId(), loadAdError.getMessage()));
    }
}
