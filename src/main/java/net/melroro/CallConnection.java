package net.melroro;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import util.ResourceCloser;

/**
 * Tracks the connection and the active exchange of a single call, and
 * releases them once the call no longer needs them.
 */
public final class CallConnection {
    public final OkHttpClient client;
    /**
     * connectionPool is the lock for all mutable call state below. removeAllocation calls
     * notifyAll on it, so its callers must hold it.
     */
    public final DelayedTaskQueue connectionPool;
    public final Call call;
    public final EventListener eventListener;
    public final TimeoutWatchdog timeout = new TimeoutWatchdog();
    @Nullable
    public Object callSite;

    public Request request;

    /**
     * The connection that carries this call. This is null when we don't yet
     * have a connection.
     */
    public PooledConnection connection;
    /**
     * The exchange for the active stream in this call. This is null when the call is
     * between streams.
     */
    @Nullable
    public StreamExchange exchange;
    public boolean requestDone;
    public boolean responseDone;
    public boolean canceled;
    public boolean timeoutEarlyExit;
    public boolean noNewExchanges;
    public ConnectionFinder connectionFinder;

    public CallConnection(OkHttpClient client,
                          Call call) {
        this.client = client;
        this.connectionPool = DelayedTaskQueue.of(client.connectionPool());
        this.call = call;
        this.eventListener = client.eventListenerFactory().create(call);
        this.timeout.timeout(client.callTimeoutMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels the call when the timeout elapses.
     */
    final class TimeoutWatchdog extends okio.AsyncTimeout {
        TimeoutWatchdog() {
        }

        @Override
        public final void timedOut() {
            CallConnection.this.cancel();
        }
    }

    public final void cancel() {
        StreamExchange exchangeToCancel;
        PooledConnection connectionToCancel;
        // State is read under the lock, but the stream cancel and the socket close run after the
        // lock is released.
        synchronized (connectionPool) {
            canceled = true;
            exchangeToCancel = exchange;
            // A connection already held by the route takes precedence over the one recorded on
            // this call.
            connectionToCancel = (connectionFinder != null && connectionFinder.connection != null)
                    ? connectionFinder.connection
                    : connection;
        }
        if (exchangeToCancel != null) {
            exchangeToCancel.streamCodec.cancel();
        } else if (connectionToCancel != null) {
            ResourceCloser.closeQuietly(connectionToCancel.rawSocket);
        }
    }

    /**
     * Releases resources held with the connection and stream, closing them if
     * necessary. If the call timed out, this returns an {@link
     * InterruptedIOException}.
     */
    @Nullable
    public final IOException releaseConnection(@Nullable IOException e , boolean force) {
        PooledConnection connectionToRelease = null;
        Socket toClose = null;
        boolean callEnd = false;
        synchronized (connectionPool) {
            // Releasing with force while an exchange is still active is an error.
            if (force && exchange != null)
                throw new IllegalStateException("cannot release connection while it is in use");
            connectionToRelease = connection;
            if (connection != null) {
                // The allocation is dropped only when no stream is active, and either the caller
                // asks for it or the call takes no new exchanges.
                toClose = (exchange == null && ((force || noNewExchanges)))
                        ? removeAllocation()
                        : null;
                // removeAllocation nulls connection, so connectionToRelease stays set only when
                // the allocation was actually dropped.
                if (connection != null) connectionToRelease = null;
            }
            // The call ends only once new exchanges are forbidden and no stream remains.
            callEnd = (noNewExchanges && exchange == null);
        }
        ResourceCloser.closeQuietly(toClose);
        if (connectionToRelease != null) {
            eventListener.getClass();
        }
        if (callEnd) {
            // Only when timeoutEarlyExit is unset and timeout.exit() returns true is the result replaced
            // by an InterruptedIOException("timeout"), with the incoming exception kept as its
            // cause.
            if (!timeoutEarlyExit && timeout.exit()) {
                InterruptedIOException ioe = new InterruptedIOException("timeout");
                if (e != null) ioe.initCause(e);
                e = ioe;
            }
            eventListener.getClass();
        }
        return e;
    }

    /**
     * Returns the socket that was released, or null if the socket remains open.
     */
    @Nullable
    public final Socket removeAllocation() {
        // Precondition: connection is non-null and the pool lock is held. Entries are matched by
        // referent identity, and a missing entry throws.
        PooledConnection released = connection;
        int index = -1;
        for (int i = 0, size = released.allocations.size(); i < size; i++) {
            Reference<CallConnection> ref = released.allocations.get(i);
            if (ref.get() == this) {
                index = i;
                break;
            }
        }
        if (index == -1) throw new IllegalStateException();
        released.allocations.remove(index);
        this.connection = null;

        if (released.allocations.isEmpty()) {
            // Removing the last allocation starts the connection's idle time.
            released.idleAtNanos = System.nanoTime();
            boolean shouldClose;
            // The idle connection stays pooled unless it takes no new exchanges or the pool keeps none.
            if (!released.noNewExchanges && connectionPool.maxIdleConnections != 0) {
                connectionPool.notifyAll();
                shouldClose = false;
            } else {
                // The connection leaves the pool, and its socket is returned so the caller closes
                // it after leaving the lock.
                connectionPool.connections.remove(released);
                shouldClose = true;
            }
            if (shouldClose) {
                return (Socket) released.resource;
            }
        }

        return null;
    }

    public final void exchangeReleased() {
        synchronized (connectionPool) {
            // Throws once new exchanges are forbidden.
            if (noNewExchanges) throw new IllegalStateException();
            this.exchange = null;
        }
    }

    @Nullable
    public final IOException streamFinished( StreamExchange expectedExchange ,
                                       boolean bodyCompleted , boolean closeActiveStream , @Nullable IOException e) {
        boolean shouldBeReleased = false;
        synchronized (connectionPool) {
            // An exchange other than the active one changes nothing and passes e through.
            if (expectedExchange != this.exchange) return e;
            if (bodyCompleted) {
                shouldBeReleased = !this.requestDone; this.requestDone = true;
            }
            if (closeActiveStream) {
                if (!this.responseDone) shouldBeReleased = true;
                this.responseDone = true;
            }
            // Release happens once, on the call that completes the second half. For example,
            // bodyCompleted alone sets requestDone without releasing. A later closeActiveStream
            // then sets responseDone, bumps successCount and clears exchange. Any further call hits
            // the stale-exchange check.
            if (this.requestDone && this.responseDone && shouldBeReleased) {
                this.exchange .connection().successCount++;
                exchange = null;
            } else shouldBeReleased = false;
        }
        if (shouldBeReleased) return releaseConnection(e, false);
        return e;
    }


    /**
     * Forbids new exchanges for this call. If no exchange is active, also
     * releases the call's connection.
     */
    @Nullable
    public final IOException noMoreExchanges(@Nullable IOException e) {
        synchronized (connectionPool) {
            noNewExchanges = true;
        }
        return releaseConnection(e, false);
    }

    /**
     * A weak reference to a call, together with an object captured for it.
     */
    public static final class AllocationReference extends WeakReference<CallConnection> {
        public final Object callStackTrace;

        /**
         * removeAllocation looks these up by referent, comparing against the owning call.
         */
        public AllocationReference(CallConnection referent, Object callStackTrace) {
            super(referent);
            this.callStackTrace = callStackTrace;
        }
    }
}
