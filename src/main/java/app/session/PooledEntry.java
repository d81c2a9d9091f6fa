package app.session;

/**
 * An entry waiting in an EngineSession's queue.
 */
public final class PooledEntry {
}
