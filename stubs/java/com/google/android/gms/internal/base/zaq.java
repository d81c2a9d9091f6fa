/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.internal.base;

import android.os.Handler;
import android.os.Looper;

/** A Handler on the given looper. */
public class zaq extends Handler {
    public zaq(Looper looper) {
        super(looper);
    }
}
