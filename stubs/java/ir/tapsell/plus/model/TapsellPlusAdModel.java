package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's TapsellPlusAdModel, which no registry serves: the ad an app-level
 * callback is told about, named by the zone's local id and its zone id.
 */
public class TapsellPlusAdModel {

    private final String zoneLocalId;
    private final String zoneId;

    public TapsellPlusAdModel(String zoneLocalId, String zoneId) {
        this.zoneLocalId = zoneLocalId;
        this.zoneId = zoneId;
    }

    public String getZoneLocalId() {
        return zoneLocalId;
    }
}
