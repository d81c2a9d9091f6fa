package app.session;

/**
 * Logging facade of the ad layer: debug and error lines go to Android's log.
 */
public final class Log {

    private Log() {
    }

    public static void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
