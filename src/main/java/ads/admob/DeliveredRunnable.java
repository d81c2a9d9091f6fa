/*
 * Runs one deferred step chosen by id. Id 1 starts a standard banner load, and any other id marks
 * a request as delivered and answers its callback with a model for the zone.
 */
package ads.admob;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;

import adrequest.AdRequestManager;

public final class DeliveredRunnable implements Runnable {
    /**
     * Only 1 has its own branch; 0 and every other value take the default branch.
     */
    public final int id;
    public final Object target;
    public final Object argument;

    public DeliveredRunnable(int id, Object target, Object argument) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (id) {
            case 1:
                AdMobStandardBanner.startLoad((AdMobStandardBanner) target, (StandardBannerAdRequestParams) argument);
                break;

            default:
                // In this branch target is not used, and argument must be the request
                // parameters.
                AdRequestParameters requestParams = (AdRequestParameters) argument;
                // The request is marked DELIVERED before its callback is answered.
                AdRequestManager.setRequestState(requestParams.getZoneLocalId(), RequestStateEnum.DELIVERED);
                requestParams.getAdRequestCallback().response(new TapsellPlusAdModel(requestParams.getZoneLocalId(), requestParams.getZoneId()));
                break;
        }


    }
}
