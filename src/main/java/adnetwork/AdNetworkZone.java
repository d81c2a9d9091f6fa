/*
 * Holds one ad network zone id, fixed at construction and exposed read-only.
 */
package adnetwork;

public class AdNetworkZone {

    private final String adNetworkZoneId;

    public AdNetworkZone(String adNetworkZoneId) {
        this.adNetworkZoneId = adNetworkZoneId;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

}
