package adnetwork;

/**
 * The answer of an ad type adapter to one request: the loaded zone state, or the load's error.
 * AdNetworkRequest is the one implementation.
 */
public interface RequestCallback {

    void onResponse(AdZoneState state);

    void onError(AdNetworkError error);
}
