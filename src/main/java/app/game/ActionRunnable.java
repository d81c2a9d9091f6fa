package app.game;

import android.widget.RelativeLayout;

import com.privemex.humphum.model.Tollbar;

import adnetwork.AdNetworkError;
import adnetwork.AdNetworksCallback;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.ZoneModel;

public final class ActionRunnable implements Runnable{
    public final int kind;
    public final Object obj1,obj2;

    public ActionRunnable(int kind, Object target1, Object target2)
    {
        this.kind=kind;
        this.obj1=target1;
        this.obj2=target2;
    }

    @Override
    public void run() {
        // Any kind other than 0 is reported as an error. In that case obj1 must be an
        // AdNetworksCallback and obj2 a ZoneModel.
        switch (kind){
            case 0:
                Tollbar.runAnimateLayoutsIn((RelativeLayout) obj1,(RelativeLayout) obj2);
                break;
            default:
                AdNetworksCallback callback=(AdNetworksCallback)obj1;
                ZoneModel adNetworks=(ZoneModel)obj2;
                String zoneId=adNetworks.getZoneId();
                AdNetworkEnum name=adNetworks.getName();
                // The error carries the zone's network name and zone id, so the callback can tell
                // which zone failed.
                callback.onError(
                        new AdNetworkError(
                                name,
                                zoneId,
                                "Ad Networks Not initialized!"));


        }
    }
}
