/*
 * Runs one deferred step chosen by kind: 0 starts a native banner load, 1 starts an interstitial
 * load, and any other kind reports an error message to a request's callback.
 */
package ads.admob;

import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: AdMobNativeBanner.startLoad((AdMobNativeBanner) target, (GeneralAdRequestParams) argument); break;
                case 1: AdMobInterstitial.startLoad((AdMobInterstitial) target, (GeneralAdRequestParams) argument); break;
            default:
                ((AdRequestParameters) target).getAdRequestCallback().error((String) argument);
                break;
        }
    }
}
