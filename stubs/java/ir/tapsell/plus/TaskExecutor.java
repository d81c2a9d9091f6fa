package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Tapsell Plus's TaskExecutor, which no registry serves: execute(task) runs the task
 * later on the main thread, where ad loads and views must run.
 */
public final class TaskExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        MAIN.post(task);
    }
}
