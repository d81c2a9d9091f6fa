package adshow;

/**
 * What the consent dialog's holder reports the user's answer to (AdController).
 */
public interface AdCallback {
}
