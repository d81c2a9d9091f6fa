// Stand-in for Poolakey's ConnectionCallback (Cafe Bazaar billing), which no registry serves:
// holds the blocks Payment.connect calls.
package ir.cafebazaar.poolakey.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ConnectionCallback {
    public Function0<Unit> connectionSucceed = () -> Unit.INSTANCE;
    public Function1<? super Throwable, Unit> connectionFailed = throwable -> Unit.INSTANCE;
    public Function0<Unit> disconnected = () -> Unit.INSTANCE;

    public void connectionSucceed(Function0<Unit> block) {
        connectionSucceed = block;
    }

    public void connectionFailed(Function1<? super Throwable, Unit> block) {
        connectionFailed = block;
    }

    public void disconnected(Function0<Unit> block) {
        disconnected = block;
    }
}
