package adrequest;

import ads.admob.DispatchRunnable;

import adnetwork.AdNetworkError;
import adnetwork.AdNetworksCallback;

import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.p_2;

/**
 * The network-side callback of one app-level request (requestParameters, kept by requestManager
 * while pending). A fill is answered by ReadyAdRequestTask; an error ends the pending request and
 * its message reaches the app's callback.
 */
public class AdRequestCallback extends AdNetworksCallback {

    public final AdRequestManager requestManager;
    public final AdRequestParameters requestParameters;

    public AdRequestCallback(AdRequestManager requestManager, AdRequestParameters requestParameters) {
        this.requestManager = requestManager;
        this.requestParameters = requestParameters;
    }

    @Override
    public void onError(AdNetworkError error) {
        AdRequestManager.completeRequest(requestParameters.getZoneLocalId());
        p_2.a(new DispatchRunnable(2, requestParameters, error.getErrorMessage()));
        requestManager.pendingRequests.remove(requestParameters.getZoneId());
    }
}
