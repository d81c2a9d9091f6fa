package ads.admob;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;

import adrequest.AdRequestManager;

/**
 * Runs a deferred step chosen by id: 1 starts a standard banner load, and any other id marks the
 * request delivered.
 */
public final class DeliveredRunnable implements Runnable {
    public final int id;
    public final Object response;
    public final Object response2;

    public DeliveredRunnable(int id, Object response, Object response2) {
        this.id = id;
        this.response = response;
        this.response2 = response2;
    }

    @Override
    public final void run() {
        switch (id) {
            case 1:
                AdMobStandardBanner.startLoad((AdMobStandardBanner) response, (StandardBannerAdRequestParams) response2);
                break;

            default:
                // In this branch response is not used, and response2 must be the request
                // parameters.
                AdRequestParameters requestParams = (AdRequestParameters) response2;
                // The state is recorded before the callback is told, so a callback that reads it
                // already sees DELIVERED.
                AdRequestManager.setRequestState(requestParams.getZoneLocalId(), RequestStateEnum.DELIVERED);
                requestParams.getAdRequestCallback().response(new TapsellPlusAdModel(requestParams.getZoneLocalId(), requestParams.getZoneId()));
                break;
        }


    }
}
