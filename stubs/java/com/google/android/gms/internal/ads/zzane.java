/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzane {
    /** Logs a warning line. */
    public static void i(String message) {
        Log.w("Ads", message);
    }
}
