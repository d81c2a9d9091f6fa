package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Tapsell Plus's UI-thread poster (obfuscated name p_2), which no registry serves:
 * a(task) runs the task later on the main thread.
 */
public final class p_2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private p_2() {
    }

    public static void a(Runnable task) {
        MAIN.post(task);
    }
}
