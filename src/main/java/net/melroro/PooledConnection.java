package net.melroro;

import java.io.Closeable;
import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A connection held in a DelayedTaskQueue; its resource is closed when the queue's worker evicts
 * it.
 */
public final class PooledConnection {
    public final Closeable resource;
    // System.nanoTime() from which the connection counts as idle; while it lies ahead, the
    // connection counts as busy.
    public long idleAtNanos;
    // The raw socket under resource; CallConnection closes it when it cancels a call.
    public Socket rawSocket;
    // The calls (CallConnection) that use this resource; empty while it is idle.
    public final List<Reference<CallConnection>> allocations = new ArrayList<>();
    // Once set, no new exchanges are made on it, and it leaves the queue when it goes idle.
    public boolean noNewExchanges;
    // Exchanges completed on it.
    public int successCount;

    public PooledConnection(Closeable resource, long idleAtNanos) {
        this.resource = resource;
        this.idleAtNanos = idleAtNanos;
    }
}
