/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.common.util;

public @interface VisibleForTesting {
}
