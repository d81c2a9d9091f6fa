/*
 * Base class for one ad network: it builds the network's SDK adapter by reflection, keeps a load
 * state and an ad-type adapter per zone, and routes show requests. A show goes through canShow,
 * then asks the load hook for param's ad type to register an adapter when the zone has none, then
 * calls showAdFromAdNetwork. That last step needs both a zone state, stored by ReadyAdRequestTask,
 * and an adapter for the zone before it calls the adapter; every other outcome ends in an error to
 * the ShowAdCallback. The readiness checks and load hooks do nothing here, so their behaviour
 * comes from subclasses that override them.
 */
package adnetwork;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import adrequest.ShowAdCallback;

import fullscreen.AdTypeAdapter;

import debug.ErrorNotifier;

import registry.AdapterRegistry;

import sdkadapter.SdkAdapter;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.p_2;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class AdNetwork {


    /**
     * Keyed by zone local id. A missing entry makes showAdFromAdNetwork report "Ad is not ready".
     */
    public final HashMap<String, AdZoneState> zoneStates;
    /**
     * Keyed by zone id through putAdAdapter and getAdAdapter; showAd looks up the zone local id,
     * so an adapter put under any other key is never found by a show.
     */
    public final HashMap<String, AdTypeAdapter> adTypeAdapters = new HashMap<>();
    /**
     * Null until initAdapter runs; it is copied into the AdNetworkError values that show errors
     * and the unsupported-app tasks report.
     */
    public AdNetworkEnum networkEnum;

    public AdNetwork() {
        zoneStates = new HashMap<>();
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Returns false in this class, so unless a subclass overrides it, showAd always queues
     * UnsupportedErrorTask.
     */
    public boolean canShow(Activity activity) {
        return false;
    }

    /**
     * When canShow is true and the zone has no adapter yet, the load hook runs first and the show
     * is tried straight after. If that hook did not register an adapter synchronously,
     * showAdFromAdNetwork reports the not-initialized error. The load uses param.getAdType(),
     * while the adType argument is what reaches the adapter.
     */
    public void showAd(Activity activity, ShowParameter param, String adShowId, AdTypeEnum adType, ShowAdCallback callback) {
        app.session.Log.debug("AdNetworkImp", "showAd() Called.");
        if (canShow(activity)) {
            if (getAdAdapter(param.getZoneLocalId()) == null) {
                loadAdType(param.getAdType(), param.getZoneLocalId());
            }
            showAdFromAdNetwork(activity, param, adShowId, adType, callback);
        } else
            p_2.a(new UnsupportedErrorTask(this, callback, adShowId));

    }

    /**
     * Each load hook is empty here, so loadAdType has no effect unless a subclass overrides the
     * hook for that type.
     */
    public void loadRewardedVideo(String zoneId) {

    }

    public void loadInterstitial(String zoneId) {

    }

    public void loadStandardBanner(String zoneId) {

    }

    public void loadNativeBanner(String zoneId) {

    }

    public void loadNativeVideo(String zoneId) {

    }

    /**
     * Looks up the class name registered for the network, builds it through its public no-argument
     * constructor and stores it in AdapterRegistry.adapters. Reflective failures are only logged;
     * the read-back then leaves adapter as whatever the registry held before for that network, or
     * null. Exceptions not caught here, such as a ClassCastException or a NullPointerException
     * from a missing class name, propagate to the caller.
     */
    public final void initAdapter(AdNetworkEnum   adNetworkName) {
        this.networkEnum = adNetworkName;
        String adapterClassName = AdapterRegistry.adapterClassNames.get(adNetworkName);
        try {
            // Instantiate the adapter class registered for this network by name
            SdkAdapter adapter = (SdkAdapter) Class.forName(adapterClassName).getConstructor().newInstance();

            AdapterRegistry.adapters.put(adNetworkName, adapter);
        } catch (NoSuchMethodException e) {
            Log.e("NoSuchMethodException", e.getMessage());
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage());
            e.printStackTrace();
        } catch (InstantiationException e) {
            Log.e("InstantiationException", e.getMessage());
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            Log.e("Invo", String.valueOf(e.getMessage()));
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            Log.e("ClassNotFoundException", e.getMessage());
            e.printStackTrace();
        }
        // Read back from the registry because the local variable is scoped to the try block.
        adapter = AdapterRegistry.adapters.get(adNetworkName);
    }

    public SdkAdapter<?> adapter;

    /**
     * Example: a zone with a stored state but no entry in adTypeAdapters ends with the "This Ad
     * Type Is Not Initialized" message. Only a zone with both a state and an adapter reaches
     * adTypeAdapter.show.
     */
    public void showAdFromAdNetwork(Activity activity, ShowParameter param, String adShowId, AdTypeEnum adType, ShowAdCallback callback) {
        app.session.Log.debug("AdNetworkImp", "showAdFromAdNetwork() Called.");

        AdZoneState adZone = zoneStates.get(param.getZoneLocalId());
        String errorMessage = "Ad is not ready";
        if (adZone != null) {
            // The zone keeps the activity of the latest show, set before the show params are built
            // from it.
            adZone.activity = activity;
            AdTypeAdapter adTypeAdapter = getAdAdapter(param.getZoneLocalId());
            if (adTypeAdapter != null) {
                adTypeAdapter.show(param.createAdNetworkShowParams(activity, adZone, adShowId, adType, callback));
                return;
            } else
                errorMessage = "This Ad Type Is Not Initialized In This AdNetwork!";
        }
        deliverError(activity, networkEnum, adShowId, callback, errorMessage);
    }

    /**
     * Reports on the calling thread: the callback gets the error first, then ErrorNotifier gets
     * the same message with the activity.
     */
    public static void deliverError(Activity activity, AdNetworkEnum networkName, String adShowId, @NonNull ShowAdCallback callback, String error) {
        callback.onError(new AdNetworkError(networkName, adShowId, error));
        ErrorNotifier.showError(activity, error);
    }

    /**
     * Ad types without a case are ignored, and a null adType throws a NullPointerException from
     * the switch.
     */
    public final void loadAdType(AdTypeEnum adType, String zoneId) {
        switch (adType) {
            case REWARDED_VIDEO: {
                loadRewardedVideo(zoneId);
                break;
            }
            case INTERSTITIAL: {
                loadInterstitial(zoneId);
                break;
            }
            case STANDARD_BANNER: {
                loadStandardBanner(zoneId);
                break;
            }
            case NATIVE_BANNER: {
                loadNativeBanner(zoneId);
                break;
            }
            case NATIVE_VIDEO: {
                loadNativeVideo(zoneId);
                break;
            }
        }
    }

    /**
     * A later put for the same zone id replaces the earlier adapter.
     */
    public final void putAdAdapter(String zoneId, AdTypeAdapter adAdapter) {
        if (adTypeAdapters != null)
            adTypeAdapters.put(zoneId, adAdapter);
    }

    /**
     * Null means the zone has no adapter; showAd treats that as "load first", and
     * showAdFromAdNetwork treats it as an error.
     */
    public final AdTypeAdapter getAdAdapter(String  zoneId) {
        if (adTypeAdapters != null) {
            return adTypeAdapters.get(zoneId);
        } else
            return null;
    }

}
