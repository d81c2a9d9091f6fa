package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;

/**
 * Stand-in for Tapsell Plus's public AdRequestCallback, which no registry serves: the app's answer
 * to an ad request, a response or an error message.
 */
public abstract class AdRequestCallback {

    public void response(TapsellPlusAdModel adModel) {
    }

    public void error(String message) {
    }
}
