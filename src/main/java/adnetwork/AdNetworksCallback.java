package adnetwork;

/**
 * AdRequestCallback extends this. Errors always arrive as AdNetworkError2.
 */
public abstract class AdNetworksCallback {

    abstract public void onError(AdNetworkError2 error);

}
