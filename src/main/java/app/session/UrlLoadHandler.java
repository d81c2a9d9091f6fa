package app.session;

import java.util.concurrent.CompletableFuture;

/**
 * The pending result of a URL load; EngineLoadCallback completes it, with null when the load
 * fails.
 */
public class UrlLoadHandler extends CompletableFuture<Object> {
}
