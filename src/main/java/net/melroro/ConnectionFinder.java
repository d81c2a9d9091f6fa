package net.melroro;

/**
 * Finds the connection for a call's next exchange; connection is the one it is connecting, null
 * while it is not connecting.
 */
public final class ConnectionFinder {
    public PooledConnection connection;
}
