package ir.tapsell.plus.adNetworks.tapsell;

import android.content.Context;

import adnetwork.AdNetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * Stand-in for Tapsell Plus's own Tapsell network (obfuscated name f_2), which no registry serves:
 * it registers as TAPSELL and keeps AdNetwork's defaults (not ready, shows nothing).
 */
public final class f_2 extends AdNetwork {

    public f_2(Context context) {
        initAdapter(AdNetworkEnum.TAPSELL);
    }
}
