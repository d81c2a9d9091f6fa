package net.melroro;

import java.io.Closeable;
import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A resource held in a DelayedTaskQueue; it is closed when the queue's worker evicts it.
 */
public final class DelayedTask {
    public final Closeable resource;
    // System.nanoTime() at which the task is due.
    public long time;
    // The raw socket under resource; CallConnection closes it when it cancels a call.
    public Socket rawSocket;
    // The calls (CallConnection) that use this resource; empty while it is idle.
    public final List<Reference<CallConnection>> allocations = new ArrayList<>();
    // Once set, no new exchanges are made on it, and it leaves the queue when it goes idle.
    public boolean noNewExchanges;
    // Exchanges completed on it.
    public int successCount;

    public DelayedTask(Closeable resource, long time) {
        this.resource = resource;
        this.time = time;
    }
}
