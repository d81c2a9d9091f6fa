/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.internal.common;

import android.app.PendingIntent;

public final class zzd {
    /** The PendingIntent mutability flag added to every flag set. */
    public static final int a = PendingIntent.FLAG_IMMUTABLE;
}
