/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GoogleApiAvailability {
    /** The availability code: 1 (service missing), as no Play services are present here. */
    public int d(Context context) {
        return 1;
    }

    /** The intent that resolves the error: none, as there is no store to send the user to. */
    public Intent b(Context context, int errorCode, String trackingSource) {
        return null;
    }

    /** Reports the error; the stand-in logs it instead of posting a notification. */
    public void i(Context context, int errorCode, PendingIntent resolution) {
        Log.w("GoogleApiAvailability", "Google Play services error " + errorCode + ", resolution " + resolution);
    }
}
