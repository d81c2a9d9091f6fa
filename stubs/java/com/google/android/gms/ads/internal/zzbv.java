/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.ads.internal;

import android.view.ViewTreeObserver;

public final class zzbv {
    private static final zzbv INSTANCE = new zzbv();

    /** The shared helper. */
    public static zzbv zzem() {
        return INSTANCE;
    }

    /** Removes a global layout listener from the observer. */
    public void j(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }
}
