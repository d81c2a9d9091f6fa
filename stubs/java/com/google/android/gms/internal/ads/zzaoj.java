/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.internal.ads;

/** The owner of a result callback. */
public class zzaoj {
}
