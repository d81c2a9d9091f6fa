/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.internal.ads;

/** A JS engine; f marks it destroyable. */
public interface zzvw {
    void f();
}
