/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.internal.ads;

/** Holds the current JS engine (g) and a counter (h), both guarded by the lock a. */
public class zzvf {
    public final Object a = new Object();
    public int h;
    public zzvw g;
}
