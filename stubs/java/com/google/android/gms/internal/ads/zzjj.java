/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.internal.ads;

/** An ad request configuration. */
public class zzjj {
}
