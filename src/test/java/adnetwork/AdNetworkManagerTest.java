/*
 * Robolectric tests of the ad network layer: each test sets up a network through AdNetworkManager,
 * registers an ad type per zone, then drives request and show through the classes the app uses,
 * recording what the app-facing callbacks hear. Each helper idles the main looper afterwards, so
 * callbacks posted there have run before the next step, and the final assertion checks the whole
 * ordered event list.
 */
package adnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import adrequest.AdRequestCallback;
import adrequest.AdRequestHandler;
import adrequest.AdRequestManager;
import adrequest.ShowAdCallback;

import ads.admob.AdMobInterstitial;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdNetworkModel;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.SdkPlatform;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.ShowParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkManagerTest {

    /**
     * A real activity taken through its lifecycle, passed to the network as the context for
     * loading and showing.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdNetworkManager manager = new AdNetworkManager();
    /**
     * Shared by both helpers, so the order of entries is the order in which callbacks ran across
     * requests and shows.
     */
    private final List<String> events = new ArrayList<>();

    private AdNetwork init(AdNetworkEnum network) {
        // The model carries only an app id; the rest stays null.
        manager.initAdNetwork(activity, network, new AdNetworkModel("app-id", null, null));
        return manager.getAdNetwork(network);
    }

    /** Requests zone's ad (AdMob ad unit adUnitId); the app's callback records the answer. */
    private void request(AdNetwork network, String zone, String adUnitId) {
        // The zone doubles as the local id, which the response entry records back: zone z1 gives
        // "response z1".
        AdRequestParameters parameters = new AdRequestParameters(zone, "id-" + zone, new ir.tapsell.plus.AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel adModel) {
                events.add("response " + adModel.getZoneLocalId());
            }

            @Override
            public void error(String message) {
                events.add("error " + message);
            }
        });
        AdRequestCallback callback = new AdRequestCallback(new AdRequestManager(), parameters);
        // The request goes through AdRequestHandler for this zone, as an app request would, not
        // straight to the adapter.
        new AdRequestHandler(network, zone).requestAd(new GeneralAdRequestParams(activity, adUnitId, callback, SdkPlatform.Android));
        // Callbacks are posted to the main looper; idling it runs them before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows zone's ad; the app's show listener records what it hears. */
    private void show(AdNetwork network, String zone, AdTypeEnum type) {
        ShowParameter parameter = new ShowParameter(zone, "id-" + zone, type, null, new AdShowListener() {
            @Override
            public void onOpened(TapsellPlusAdModel adModel) {
                events.add("opened");
            }

            @Override
            public void onClosed(TapsellPlusAdModel adModel) {
                events.add("closed");
            }

            @Override
            public void onError(TapsellPlusErrorModel errorModel) {
                events.add("show error " + errorModel.getErrorMessage());
            }
        });
        // The show callback wraps the parameter so that its listener receives opened, closed and
        // error.
        network.showAd(activity, parameter, "show-" + zone, type, new ShowAdCallback(parameter));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adMobInterstitialIsRegisteredRequestedAndShown() {
        AdNetwork adMob = init(AdNetworkEnum.AD_MOB);
        // Registers the interstitial adapter for zone z1; the assertion checks that AdMob's
        // interstitial class was built for it.
        adMob.loadAdType(AdTypeEnum.INTERSTITIAL, "z1");
        assertTrue(adMob.getAdAdapter("z1") instanceof AdMobInterstitial);

        request(adMob, "z1", "ad-unit-1");
        show(adMob, "z1", AdTypeEnum.INTERSTITIAL);
        // A loaded ad is shown once; a second show fails.
        show(adMob, "z1", AdTypeEnum.INTERSTITIAL);

        assertEquals(Arrays.asList("response z1", "opened", "closed",
                "show error The ad has already been shown."), events);
    }

    @Test
    public void errorsReachTheRequestAndShowCallbacks() {
        AdNetwork adMob = init(AdNetworkEnum.AD_MOB);
        adMob.loadAdType(AdTypeEnum.REWARDED_VIDEO, "failing");
        // An empty ad unit id makes the load fail with the invalid-id error.
        request(adMob, "failing", "");                          // the load fails
        request(adMob, "untyped", "ad-unit-2");                 // no ad type registered
        show(adMob, "never-requested", AdTypeEnum.INTERSTITIAL); // nothing loaded
        // Unity Ads is set up, but the show is refused for this app, which gives the unsupported
        // error.
        show(init(AdNetworkEnum.UNITY_ADS), "z1", AdTypeEnum.INTERSTITIAL);

        assertEquals(Arrays.asList(
                "error Invalid ad unit id",
                "error This Ad Type Is Not Initialized In This AdNetwork!",
                "show error Ad is not ready",
                "show error This App Is Not Supported by UNITY_ADS"), events);
    }
}
