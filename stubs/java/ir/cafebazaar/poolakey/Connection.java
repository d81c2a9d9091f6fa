// Stand-in for Poolakey's Connection (Cafe Bazaar billing), which no registry serves: the handle
// connect() returns; disconnect() tells the connection callback it is disconnected.
package ir.cafebazaar.poolakey;

public interface Connection {
    void disconnect();
}
