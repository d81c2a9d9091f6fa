/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzakb {
    /** Logs a debug line. */
    public static void k(String message) {
        Log.d("Ads", message);
    }
}
