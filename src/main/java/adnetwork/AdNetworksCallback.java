package adnetwork;

/**
 * AdRequestCallback extends this. Errors always arrive as AdNetworkError.
 */
public abstract class AdNetworksCallback {

    abstract public void onError(AdNetworkError error);

}
