package adrequest;

import ir.tapsell.plus.model.RequestStateEnum;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Request bookkeeping. By zone local id and shared: each zone's request state and the zones whose
 * request is on its way. Per manager: the requests waiting for an answer, by zone id.
 */
public final class AdRequestManager {

    private static final HashMap<String, RequestStateEnum> requestStates = new HashMap<>();
    private static final HashSet<String> requestingZones = new HashSet<>();

    public final HashMap<String, AdRequestCallback> pendingRequests = new HashMap<>();

    public static void setRequestState(String zoneLocalId, RequestStateEnum state) {
        requestStates.put(zoneLocalId, state);
    }

    public static void startRequest(String zoneLocalId) {
        requestingZones.add(zoneLocalId);
    }

    public static void completeRequest(String zoneLocalId) {
        requestingZones.remove(zoneLocalId);
    }
}
