/*
 * Keeps one AdNetwork per network enum value, created the first time that value is initialised.
 * Creating a network copies the id from the AdNetworkModel params into the SdkConfig singleton's
 * networkIds. Two cases also copy a signature or a key. It then constructs the matching AdNetwork
 * subtype. Callers later fetch it through getAdNetwork.
 */
package adnetwork;

import android.content.Context;

import app.session.Log;

import config.SdkConfig;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdNetworkModel;

import java.util.HashMap;

import ads.adcolony.AdColonyAdapter;
import ads.admob.AdMobAdapter;
import ads.applovin.AppLovinAdapter;
import ads.chartboost.ChartboostAdapter;
import ads.facebook.FacebookAdapter;
import ads.mintegral.MintegralAdapter;
import ads.unity.UnityAdsAdapter;
import ads.vungle.VungleAdapter;

public final class AdNetworkManager {

    private static final String TAG = "AdNetworkManager";

    /**
     * Filled only by initAdNetwork; a network never initialised has no entry.
     */
    public final HashMap<AdNetworkEnum, AdNetwork> adNetworks;

    public AdNetworkManager() {
        adNetworks = new HashMap<>();
    }

    public void initAdNetwork(Context context, AdNetworkEnum adNetworkEnum, AdNetworkModel adNetworkModel) {
        Log.debug(TAG, "initAdNetwork");

        // A repeat call for a network already in the map is ignored, so this method neither
        // updates that network's SdkConfig ids nor replaces its AdNetwork, even when
        // adNetworkModel differs.
        if (!adNetworks.containsKey(adNetworkEnum)) {
            Log.debug(TAG, "adNetwork " + adNetworkEnum.name() + " added to HashMap");
            adNetworks.put(adNetworkEnum, getAdNetworkClassByName(context, adNetworkEnum, adNetworkModel));
        }
    }

    /**
     * Each case writes its ids before constructing the network object, so they are already in
     * SdkConfig while the constructor runs. One case builds its network without the context. Enum
     * values without a case fall to the default, which builds the same f_2 type as the first case
     * and writes no id.
     */
    private AdNetwork getAdNetworkClassByName(Context context, AdNetworkEnum adNetworkEnum, AdNetworkModel adNetworkModel) {
        Log.debug(TAG, "getAdNetworkClassByName " + adNetworkEnum);
        AdNetwork adNetwork;
        switch (adNetworkEnum) {
            case TAPSELL: {
                Log.debug(TAG, "init tapsell");
                SdkConfig.getInstance().networkIds.tapsellId = adNetworkModel.getParams().getId();
                adNetwork = new ir.tapsell.plus.adNetworks.tapsell.f_2(context);
                break;
            }
            case UNITY_ADS: {
                Log.debug(TAG, "init unity");
                SdkConfig.getInstance().networkIds.unityAdId = adNetworkModel.getParams().getId();
                adNetwork = new UnityAdsAdapter(context);
                break;
            }
            case AD_MOB: {
                Log.debug(TAG, "init adMob");
                SdkConfig.getInstance().networkIds.adMobId = adNetworkModel.getParams().getId();
                adNetwork = new AdMobAdapter(context);
                break;
            }
            case CHARTBOOST: {
                Log.debug(TAG, "init chartBoost");
                SdkConfig.getInstance().networkIds.chartBoostId = adNetworkModel.getParams().getId();
                // Signature stored alongside the id; a later case does the same with a key.
                SdkConfig.getInstance().networkIds.chartBoostSig = adNetworkModel.getParams().getSignature();
                adNetwork = new ChartboostAdapter(context);
                break;
            }
            case AD_COLONY: {
                Log.debug(TAG, "init adColony");
                SdkConfig.getInstance().networkIds.adColonyId = adNetworkModel.getParams().getId();
                adNetwork = new AdColonyAdapter();
                break;
            }
            case FACEBOOK: {
                Log.debug(TAG, "init facebook");
                SdkConfig.getInstance().networkIds.facebookId = adNetworkModel.getParams().getId();
                adNetwork = new FacebookAdapter(context);
                break;
            }
            case APPLOVIN: {
                Log.debug(TAG, "init applovin");
                SdkConfig.getInstance().networkIds.appLovinId = adNetworkModel.getParams().getId();
                adNetwork = new AppLovinAdapter(context);
                break;
            }
            case VUNGLE: {
                Log.debug(TAG, "init vungle");
                SdkConfig.getInstance().networkIds.vungleId = adNetworkModel.getParams().getId();
                adNetwork = new VungleAdapter(context);
                break;
            }
            case MINTEGRAL: {
                Log.debug(TAG, "init mintegral");
                SdkConfig.getInstance().networkIds.mintegralId = adNetworkModel.getParams().getId();
                SdkConfig.getInstance().networkIds.mintegralKey = adNetworkModel.getParams().getKey();
                adNetwork = new MintegralAdapter(context);
                break;
            }
            default: {
                adNetwork = new ir.tapsell.plus.adNetworks.tapsell.f_2(context);
            }
        }
        return adNetwork;
    }

    /**
     * Returns null for a network that initAdNetwork has not added.
     */
    public AdNetwork getAdNetwork(AdNetworkEnum adNetworkEnum) {
        Log.debug(TAG, "getAdNetwork");
        return adNetworks.get(adNetworkEnum);
    }
}
