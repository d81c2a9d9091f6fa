/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.internal.ads;

/** Receives the success (d) or failure (b) of a task. */
public interface zzanl {
    void d(Object result);

    void b(Throwable t);
}
