// Stand-in for Poolakey's ConsumeCallback (Cafe Bazaar billing), which no registry serves:
// holds the blocks Payment.consumeProduct calls.
package ir.cafebazaar.poolakey.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ConsumeCallback {
    public Function0<Unit> consumeSucceed = () -> Unit.INSTANCE;
    public Function1<? super Throwable, Unit> consumeFailed = throwable -> Unit.INSTANCE;

    public void consumeSucceed(Function0<Unit> block) {
        consumeSucceed = block;
    }

    public void consumeFailed(Function1<? super Throwable, Unit> block) {
        consumeFailed = block;
    }
}
