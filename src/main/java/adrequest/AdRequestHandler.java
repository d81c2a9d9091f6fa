package adrequest;

import adnetwork.AdNetwork;
import adnetwork.AdNetworkRequest;

import app.dispatch.DispatchRunnable;

import fullscreen.AdTypeAdapter;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.p_2;

/**
 * Requests the ad of one zone (by local id) from one network. The ad type adapter registered for
 * the zone loads it and answers through an AdNetworkRequest; a zone with no adapter gets the
 * not-initialized error. The params' callback must be an AdRequestCallback.
 */
public final class AdRequestHandler {

    public final AdNetwork adNetwork;
    public final String zoneLocalId;

    public AdRequestHandler(AdNetwork adNetwork, String zoneLocalId) {
        this.adNetwork = adNetwork;
        this.zoneLocalId = zoneLocalId;
    }

    public void requestAd(GeneralAdRequestParams params) {
        AdTypeAdapter adTypeAdapter = adNetwork.getAdAdapter(zoneLocalId);
        if (adTypeAdapter == null) {
            p_2.a(new DispatchRunnable(2, adNetwork, params));
            return;
        }
        AdRequestCallback requestCallback = (AdRequestCallback) params.getAdNetworksCallback();
        requestCallback.requestManager.pendingRequests.put(requestCallback.requestParameters.getZoneId(), requestCallback);
        AdRequestManager.startRequest(zoneLocalId);
        adTypeAdapter.requestAd(params, new AdNetworkRequest(adNetwork, zoneLocalId, params));
    }
}
