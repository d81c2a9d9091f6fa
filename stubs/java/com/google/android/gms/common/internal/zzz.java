/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.common.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** A certificate set: its identity hash (o) and its wrapped certificate bytes (P). */
public interface zzz {
    int o() throws RemoteException;

    IObjectWrapper P() throws RemoteException;
}
