package adrequest;

import java.util.HashMap;

/**
 * The tracker data of the zones, by zone local id (one store for the app).
 */
public final class ZoneTrackerStore {

    private static final ZoneTrackerStore INSTANCE = new ZoneTrackerStore();
    private static final ZoneTrackerHelper TRACKER_HELPER = new ZoneTrackerHelper();

    public final HashMap<String, ZoneData> zones = new HashMap<>();

    public static ZoneTrackerStore getInstance() {
        return INSTANCE;
    }

    public static ZoneTrackerHelper getTrackerHelper() {
        return TRACKER_HELPER;
    }

    public boolean hasZone(String zoneLocalId) {
        return zones.containsKey(zoneLocalId);
    }

    public ZoneData getZone(String zoneLocalId) {
        return zones.get(zoneLocalId);
    }
}
