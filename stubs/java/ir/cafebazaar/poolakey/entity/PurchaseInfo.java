// Stand-in for Poolakey's PurchaseInfo (Cafe Bazaar billing), which no registry serves: the product
// and token of a completed purchase.
package ir.cafebazaar.poolakey.entity;

public class PurchaseInfo {
    public final String productId;
    public final String purchaseToken;

    public PurchaseInfo(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
