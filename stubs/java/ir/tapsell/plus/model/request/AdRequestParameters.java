package ir.tapsell.plus.model.request;

import ir.tapsell.plus.AdRequestCallback;

/**
 * Stand-in for Tapsell Plus's AdRequestParameters, which no registry serves: the app's request
 * for an ad of a zone (its local id and zone id) and the callback the answer goes to.
 */
public final class AdRequestParameters {

    private final String zoneLocalId;
    private final String zoneId;
    private final AdRequestCallback adRequestCallback;

    public AdRequestParameters(String zoneLocalId, String zoneId, AdRequestCallback adRequestCallback) {
        this.zoneLocalId = zoneLocalId;
        this.zoneId = zoneId;
        this.adRequestCallback = adRequestCallback;
    }

    public String getZoneLocalId() {
        return zoneLocalId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public AdRequestCallback getAdRequestCallback() {
        return adRequestCallback;
    }
}
