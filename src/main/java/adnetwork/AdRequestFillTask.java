package adnetwork;

import ads.admob.ResponseRunnable;

import adrequest.AdRequestCallback;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.p_2;

/**
 * Stores the zone state, then hands the request parameters and network zone id to a
 * ResponseRunnable. No request state or tracker is changed here.
 */
public final class AdRequestFillTask implements Runnable {

    public final AdNetworkRequest adNetworkRequest;
    public final String zoneId;
    public final GeneralAdRequestParams params;
    public final AdZoneState state;

    public AdRequestFillTask(AdNetworkRequest adNetworkRequest,
                      String zoneId,
                      GeneralAdRequestParams params,
                      AdZoneState state) {
        this.adNetworkRequest = adNetworkRequest;
        this.zoneId = zoneId;
        this.params = params;
        this.state = state;
    }

    @Override
    public void run() {
        AdNetwork adNetwork = adNetworkRequest.adNetwork;
        String adNetworkZoneId = params.getAdNetworkZoneId();
        // The state is saved on this path too, so zoneStates holds an entry for zoneId afterwards.
        adNetwork.zoneStates.put(zoneId, state);
        // Same rule as ReadyAdRequestTask: the params callback must be an AdRequestCallback.
        AdRequestCallback requestCallback = (AdRequestCallback) params.getAdNetworksCallback();
        p_2.a(new ResponseRunnable(2, requestCallback.requestParameters, adNetworkZoneId));
    }
}
