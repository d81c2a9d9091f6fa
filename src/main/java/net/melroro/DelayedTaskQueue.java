package net.melroro;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/**
 * The pooled connections of one OkHttp connection pool. TaskQueueWorker (mode 2) evicts a
 * connection once it has been idle for longer than delay, or when more than maxIdleConnections
 * are idle.
 */
public final class DelayedTaskQueue {
    // Runs the eviction loop off the caller's thread; idle threads end after 60 s.
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), runnable -> {
                Thread thread = new Thread(runnable, "DelayedTaskQueue");
                thread.setDaemon(true);
                return thread;
            });

    // One queue per OkHttp connection pool, which keeps its own limits private: a new queue takes
    // OkHttp's defaults (5 idle connections, kept 5 minutes).
    public static final Map<ConnectionPool, DelayedTaskQueue> byPool =
            Collections.synchronizedMap(new WeakHashMap<ConnectionPool, DelayedTaskQueue>());

    public static DelayedTaskQueue of(ConnectionPool pool) {
        return byPool.computeIfAbsent(pool, p -> new DelayedTaskQueue(5, 5, TimeUnit.MINUTES));
    }

    public final ArrayDeque<PooledConnection> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    // In nanoseconds, as System.nanoTime() counts.
    public final long delay;
    public boolean active;

    public DelayedTaskQueue(int maxIdleConnections, long delay, TimeUnit unit) {
        this.maxIdleConnections = maxIdleConnections;
        this.delay = unit.toNanos(delay);
    }

    /**
     * Nanoseconds left at now until the connection counts as idle; zero or less once it is idle.
     */
    public long remainingDelay(PooledConnection connection, long now) {
        return connection.idleAtNanos - now;
    }
}
