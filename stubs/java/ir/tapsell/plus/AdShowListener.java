package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

/**
 * Stand-in for Tapsell Plus's public AdShowListener, which no registry serves: the app hears of an
 * ad shown (opened), closed, or failing to show.
 */
public abstract class AdShowListener {

    public void onOpened(TapsellPlusAdModel adModel) {
    }

    public void onClosed(TapsellPlusAdModel adModel) {
    }

    public void onError(TapsellPlusErrorModel errorModel) {
    }
}
