// Stand-in for Poolakey's PurchaseRequest (Cafe Bazaar billing), which no registry serves.
package ir.cafebazaar.poolakey.request;

public class PurchaseRequest {
    public final String productId;
    public final String payload;

    public PurchaseRequest(String productId, String payload) {
        this.productId = productId;
        this.payload = payload;
    }
}
