package net.melroro;

/**
 * One request/response exchange of a call, carried by a stream codec on a pooled connection.
 */
public final class StreamExchange {
    /**
     * Writes and reads the exchange's stream on its connection.
     */
    public interface Codec {
        PooledConnection connection();

        void cancel();
    }

    public final Codec streamCodec;

    public StreamExchange(Codec streamCodec) {
        this.streamCodec = streamCodec;
    }

    /**
     * The connection that carries this exchange.
     */
    public PooledConnection connection() {
        return streamCodec.connection();
    }
}
