package ads.admob;

import ir.tapsell.plus.model.AdMobNativeAdModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

/**
 * Runs a deferred step chosen by id: 0 loads a rewarded video, 1 loads a banner, and any other id
 * answers with an error.
 */
public final class ResponseRunnable implements Runnable {
    public final int id;
    public final Object loader;
    public final Object argument;

    public ResponseRunnable(int i, Object loader, Object argument) {
        this.id = i;
        this.loader = loader;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                AdMobRewardedVideo.startLoad((AdMobRewardedVideo) loader, (GeneralAdRequestParams) argument);
                break;
            case 1:
                AdMobNativeBanner.startLoad((AdMobNativeBanner) loader, (GeneralAdRequestParams) argument);
                break;
            default:
                // Here loader holds the request parameters and argument holds the error text,
                // which is wrapped in a native ad model response.
                AdRequestParameters requestParams = (AdRequestParameters) loader;
                String error = (String) argument;
                requestParams.getAdRequestCallback().response(new AdMobNativeAdModel(requestParams.getZoneLocalId(), requestParams.getZoneId(), error));
            break;
        }

    }
}
