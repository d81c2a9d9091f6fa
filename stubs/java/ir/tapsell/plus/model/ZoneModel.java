package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's ZoneModel, which no registry serves: a network and its zone id.
 */
public final class ZoneModel {

    private final AdNetworkEnum name;
    private final String zoneId;

    public ZoneModel(AdNetworkEnum name, String zoneId) {
        this.name = name;
        this.zoneId = zoneId;
    }

    public AdNetworkEnum getName() {
        return name;
    }

    public String getZoneId() {
        return zoneId;
    }
}
