package adrequest;

import ir.tapsell.plus.model.ZoneModelTracker;

/**
 * Finds the fill record of a network zone in a zone's tracker data.
 */
public final class ZoneTrackerHelper {

    /**
     * Null when no tracker has that network zone id.
     */
    public static ZoneModelTracker findTracker(ZoneData zoneData, String adNetworkZoneId) {
        for (ZoneModelTracker tracker : zoneData.trackers) {
            if (tracker.getZoneId().equals(adNetworkZoneId)) {
                return tracker;
            }
        }
        return null;
    }
}
