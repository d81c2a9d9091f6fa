/*
 * Runs one deferred action chosen by kind. Kind 0 passes target, cast to Dialog, to
 * Tollbar.runDismissDialog. Kind 2 treats target as a ShowParameter and tells its listener an ad
 * opened. Other kinds do nothing.
 */
package app.game;

import android.app.Dialog;

import com.privemex.humphum.model.Tollbar;

import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.show.ShowParameter;


public final class TaskRunnable implements Runnable{

    @Override
    public void run() {

        switch (kind){
            case 0:
                Tollbar.runDismissDialog((Dialog) target);
                break;
            case 2:
                ShowParameter parameter=(ShowParameter)target;
                parameter.getAdShowListener().onOpened(new TapsellPlusAdModel(parameter.getZoneLocalId(),parameter.getZoneId()));
                break;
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
