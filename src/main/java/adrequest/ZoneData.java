package adrequest;

import ir.tapsell.plus.model.ZoneModelTracker;

import java.util.ArrayList;

/**
 * The tracker data of one zone: a fill record per network zone tried for its request.
 */
public final class ZoneData {

    public final ArrayList<ZoneModelTracker> trackers = new ArrayList<>();
}
