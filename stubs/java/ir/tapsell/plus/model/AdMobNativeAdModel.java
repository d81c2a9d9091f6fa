package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's AdMobNativeAdModel, which no registry serves: an ad model that also
 * carries the AdMob zone id a cross-platform app loads the native ad with.
 */
public final class AdMobNativeAdModel extends TapsellPlusAdModel {

    private final String adNetworkZoneId;

    public AdMobNativeAdModel(String zoneLocalId, String zoneId, String adNetworkZoneId) {
        super(zoneLocalId, zoneId);
        this.adNetworkZoneId = adNetworkZoneId;
    }
}
