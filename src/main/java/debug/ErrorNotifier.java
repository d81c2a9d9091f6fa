package debug;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import app.session.Log;

/**
 * Makes ad errors visible: each goes to the log, and in a debuggable build it is also shown as a
 * toast on the given activity (callers without one pass null).
 */
public final class ErrorNotifier {

    private ErrorNotifier() {
    }

    public static void showError(Activity activity, String message) {
        Log.error("ErrorNotifier", message);
        if (activity != null && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
