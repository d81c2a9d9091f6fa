/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.internal.ads;

/** A JS engine that takes a new session. */
public interface zzvs {
    void c(Object session);
}
