package ads.admob;

import ir.tapsell.plus.model.AdMobNativeAdModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

/**
 * Runs a deferred step chosen by id: 0 loads a rewarded video, 1 loads a native banner, and any
 * other id answers the request with a native ad model that carries the network zone id.
 */
public final class ResponseRunnable implements Runnable {
    public final int id;
    public final Object target;
    public final Object argument;

    public ResponseRunnable(int id, Object target, Object argument) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                AdMobRewardedVideo.startLoad((AdMobRewardedVideo) target, (GeneralAdRequestParams) argument);
                break;
            case 1:
                AdMobNativeBanner.startLoad((AdMobNativeBanner) target, (GeneralAdRequestParams) argument);
                break;
            default:
                // Here target holds the request parameters and argument holds the network zone id,
                // which is wrapped in a native ad model response.
                AdRequestParameters requestParams = (AdRequestParameters) target;
                String adNetworkZoneId = (String) argument;
                requestParams.getAdRequestCallback().response(new AdMobNativeAdModel(requestParams.getZoneLocalId(), requestParams.getZoneId(), adNetworkZoneId));
            break;
        }

    }
}
