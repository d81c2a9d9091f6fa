package adnetwork;

/**
 * What the show-side error tasks hold their callback as; every one is a ShowAdCallback.
 */
public interface AdShowListener {
}
