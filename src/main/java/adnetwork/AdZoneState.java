package adnetwork;

import android.app.Activity;

/**
 * Per-zone load state. Its activity field is set by showAdFromAdNetwork just before each show.
 */
public class AdZoneState {

    public final String zoneLocalId;
    public Activity activity;

    public AdZoneState(String zoneLocalId) {
        this.zoneLocalId = zoneLocalId;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final String getZoneLocalId() {
        return zoneLocalId;
    }

}
