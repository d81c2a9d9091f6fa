/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.internal.ads;

import android.view.View;

/** Handles a view with its callback and an index. */
public interface zzaqx {
    String[] E = {};

    void b(View view, zzait callback, int index);
}
