package adrequest;

import adnetwork.AdNetworkError;
import adnetwork.AdNetworksCallback;
import adnetwork.AdShowListener;

import app.dispatch.GameResultRunnable;
import app.dispatch.GameTimerRunnable;
import app.game.TaskRunnable;

import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.p_2;

/**
 * The show callback of one app-level show: a network adapter reports the ad opened, closed or its
 * error here, and each reaches the ShowParameter's listener on the main thread.
 */
public class ShowAdCallback extends AdNetworksCallback implements AdShowListener {

    public final ShowParameter showParameter;

    public ShowAdCallback(ShowParameter showParameter) {
        this.showParameter = showParameter;
    }

    public void onOpened() {
        p_2.a(new TaskRunnable(2, showParameter));
    }

    public void onClosed() {
        p_2.a(new GameTimerRunnable(4, showParameter));
    }

    @Override
    public void onError(AdNetworkError error) {
        p_2.a(new GameResultRunnable(1, showParameter, error.getErrorMessage()));
    }
}
