/*
 * Links a network's load result back into the request flow. It keeps the network, zone id and
 * request params. On a response or an error, it hands a task to p_2.a rather than doing the work
 * inline.
 */
package adnetwork;

import app.dispatch.AdRequestRunnable;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.p_2;

public final class AdNetworkRequest implements RequestCallback {

    public final String zoneId;
    public final GeneralAdRequestParams params;
    public final AdNetwork adNetwork;

    public AdNetworkRequest(AdNetwork adNetwork, String zoneId, GeneralAdRequestParams params) {
        this.adNetwork = adNetwork;
        this.zoneId = zoneId;
        this.params = params;
    }

    @Override
    public void onResponse(AdZoneState state) {
        // ReadyAdRequestTask stores the state under zoneId on this network and completes the
        // request.
        p_2.a(new ReadyAdRequestTask(this, zoneId, params, state));
    }

    @Override
    public void onError(AdNetworkError error) {
        p_2.a(new AdRequestRunnable(1, params, error));
    }

}
