// Stand-in for Poolakey's PurchaseCallback (Cafe Bazaar billing), which no registry serves:
// holds the blocks Payment.purchaseProduct calls.
package ir.cafebazaar.poolakey.callback;

import ir.cafebazaar.poolakey.entity.PurchaseInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class PurchaseCallback {
    public Function0<Unit> purchaseFlowBegan = () -> Unit.INSTANCE;
    public Function1<? super Throwable, Unit> failedToBeginFlow = throwable -> Unit.INSTANCE;
    public Function1<? super PurchaseInfo, Unit> purchaseSucceed = purchaseInfo -> Unit.INSTANCE;
    public Function0<Unit> purchaseCanceled = () -> Unit.INSTANCE;
    public Function1<? super Throwable, Unit> purchaseFailed = throwable -> Unit.INSTANCE;

    public void purchaseFlowBegan(Function0<Unit> block) {
        purchaseFlowBegan = block;
    }

    public void failedToBeginFlow(Function1<? super Throwable, Unit> block) {
        failedToBeginFlow = block;
    }

    public void purchaseSucceed(Function1<? super PurchaseInfo, Unit> block) {
        purchaseSucceed = block;
    }

    public void purchaseCanceled(Function0<Unit> block) {
        purchaseCanceled = block;
    }

    public void purchaseFailed(Function1<? super Throwable, Unit> block) {
        purchaseFailed = block;
    }
}
