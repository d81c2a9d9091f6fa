/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.common;

import java.util.concurrent.atomic.AtomicBoolean;

public class GooglePlayServicesUtilLight {
    public static final AtomicBoolean a = new AtomicBoolean();
}
