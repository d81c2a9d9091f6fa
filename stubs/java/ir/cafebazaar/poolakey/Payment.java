// Stand-in for Poolakey, Cafe Bazaar's in-app billing library, which no registry serves: connecting
// succeeds at once, and a purchase comes back cancelled (unpaid), so nothing is ever credited.
package ir.cafebazaar.poolakey;

import android.content.Context;

import androidx.activity.result.ActivityResultRegistry;

import ir.cafebazaar.poolakey.callback.ConnectionCallback;
import ir.cafebazaar.poolakey.callback.ConsumeCallback;
import ir.cafebazaar.poolakey.callback.PurchaseCallback;
import ir.cafebazaar.poolakey.config.PaymentConfiguration;
import ir.cafebazaar.poolakey.entity.PurchaseInfo;
import ir.cafebazaar.poolakey.request.PurchaseRequest;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Payment {

    /** Only a test sets this (it is package-visible): purchases then come back paid. */
    static boolean paid;

    /** Tokens of paid purchases not yet consumed; only these can be consumed. */
    private final Set<String> purchaseTokens = new HashSet<>();

    public Payment(Context context, PaymentConfiguration config) {
    }

    public Connection connect(Function1<? super ConnectionCallback, Unit> callback) {
        ConnectionCallback connectionCallback = new ConnectionCallback();
        callback.invoke(connectionCallback);
        connectionCallback.connectionSucceed.invoke();
        return () -> connectionCallback.disconnected.invoke();
    }

    public void purchaseProduct(ActivityResultRegistry registry, PurchaseRequest request,
            Function1<? super PurchaseCallback, Unit> callback) {
        PurchaseCallback purchaseCallback = new PurchaseCallback();
        callback.invoke(purchaseCallback);
        purchaseCallback.purchaseFlowBegan.invoke();
        if (!paid) {
            purchaseCallback.purchaseCanceled.invoke();
            return;
        }
        String token = UUID.randomUUID().toString();
        purchaseTokens.add(token);
        purchaseCallback.purchaseSucceed.invoke(new PurchaseInfo(request.productId, token));
    }

    public void consumeProduct(String purchaseToken, Function1<? super ConsumeCallback, Unit> callback) {
        ConsumeCallback consumeCallback = new ConsumeCallback();
        callback.invoke(consumeCallback);
        if (purchaseTokens.remove(purchaseToken)) {
            consumeCallback.consumeSucceed.invoke();
        } else {
            consumeCallback.consumeFailed.invoke(new IllegalStateException("unknown purchase token"));
        }
    }
}
