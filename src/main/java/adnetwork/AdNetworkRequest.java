package adnetwork;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

/**
 * Carries the network whose zoneStates the ready and fill tasks update, together with its zone id
 * and params.
 */
public final class AdNetworkRequest implements AdLoadListener {

    public final String zoneId;
    public final GeneralAdRequestParams params;
    public final AdNetwork adNetwork;

    public AdNetworkRequest(AdNetwork adNetwork, String zoneId, GeneralAdRequestParams params) {
        this.adNetwork = adNetwork;
        this.zoneId = zoneId;
        this.params = params;
    }

}
