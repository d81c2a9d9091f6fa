/*
 * Runs one of two deferred actions chosen by kind, with first and second typed to match. Kind 0
 * hands two RelativeLayouts to Tollbar.runAnimateLayoutsIn. Any other kind reports an error to an
 * ad callback.
 */
package app.game;

import android.widget.RelativeLayout;

import com.privemex.humphum.model.Tollbar;

import adnetwork.AdNetworkError;
import adnetwork.AdNetworksCallback;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.ZoneModel;

public final class ActionRunnable implements Runnable{
    public final int kind;
    /**
     * These hold no fixed type, so a mismatch between kind and the objects passed fails only at
     * run time, with a ClassCastException at the casts below.
     */
    public final Object first,second;

    public ActionRunnable(int kind, Object target1, Object target2)
    {
        this.kind=kind;
        this.first=target1;
        this.second=target2;
    }

    @Override
    public void run() {
        // Any kind other than 0 is reported as an error. In that case first must be an
        // AdNetworksCallback and second a ZoneModel.
        switch (kind){
            case 0:
                Tollbar.runAnimateLayoutsIn((RelativeLayout) first,(RelativeLayout) second);
                break;
            default:
                AdNetworksCallback callback=(AdNetworksCallback)first;
                ZoneModel zone=(ZoneModel)second;
                String zoneId=zone.getZoneId();
                AdNetworkEnum name=zone.getName();
                // The error carries the zone's network name and zone id taken from the ZoneModel.
                callback.onError(
                        new AdNetworkError(
                                name,
                                zoneId,
                                "Ad Networks Not initialized!"));


        }
    }
}
