package app.game;

import android.animation.AnimatorSet;
import android.app.Dialog;

import com.privemex.humphum.model.Tollbar;
import com.google.android.material.search.g_2;

import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.show.ShowParameter;

import java.io.IOException;

public final class TaskRunnable implements Runnable{

    @Override
    public void run() {

        // target must have the type that kind expects, or the cast throws ClassCastException.
        switch (kind){
            case 1:{
                g_2 v= (g_2)target;
                AnimatorSet s=v.c(true);
                s.addListener(new com.google.android.material.search.c_2(v));
                s.start();
                break;
            }
            case 0:
                Tollbar.dismissDialog((Dialog) target);
                break;
            case 2:
                ShowParameter parameter=(ShowParameter)target;
                // Reports the ad as opened to the parameter's listener, using its local and remote
                // zone ids.
                parameter.getAdShowListener().onOpened(new TapsellPlusAdModel(parameter.getZoneLocalId(),parameter.getZoneId()));
                break;
            default:
                x7.b_2 x= (x7.b_2) target;
                try {
                    // Calls x.g() repeatedly until it returns false. An IOException stops the loop
                    // and is handed to x.c.
                    while (x.g()) {
                    }
                } catch (IOException e) {
                    x.c(e);
                }

        }
    }
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target)
    {
        this.kind=kind;
        this.target=target;
    }
}
