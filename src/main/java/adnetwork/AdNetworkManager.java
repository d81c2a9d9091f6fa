package adnetwork;

import android.content.Context;

import app.session.DebugLog;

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

/**
 * Creates one AdNetwork per AdNetworkEnum on its first init and serves it from the map afterwards.
 */
public final class AdNetworkManager {

    private static final String TAG = "AdNetworkManager";

    public final HashMap<AdNetworkEnum, AdNetwork> adNetworks;

    public AdNetworkManager() {
        adNetworks = new HashMap<>();
    }

    public void initAdNetwork(Context context, AdNetworkEnum adNetworkEnum, AdNetworkModel adNetworkModel) {
        DebugLog.d(TAG, "initAdNetwork");

        // Only the first init of an enum builds the network and writes its ids to SdkConfig. Later
        // calls with another model change nothing.
        if (!adNetworks.containsKey(adNetworkEnum)) {
            DebugLog.d(TAG, "adNetwork " + adNetworkEnum.name() + " added to HashMap");
            adNetworks.put(adNetworkEnum, getAdNetworkClassByName(context, adNetworkEnum, adNetworkModel));
        }
    }

    /**
     * Each case writes the model's credentials to SdkConfig before constructing the network
     * object.
     */
    private AdNetwork getAdNetworkClassByName(Context context, AdNetworkEnum adNetworkEnum, AdNetworkModel adNetworkModel) {
        DebugLog.d(TAG, "getAdNetworkClassByName " + adNetworkEnum);
        AdNetwork adNetwork;
        switch (adNetworkEnum) {
            case TAPSELL: {
                DebugLog.d(TAG, "init tapsell");
                SdkConfig.getInstance().networkIds.tapsellId = adNetworkModel.getParams().getId();
                adNetwork = new ir.tapsell.plus.adNetworks.tapsell.f_2(context);
                break;
            }
            case UNITY_ADS: {
                DebugLog.d(TAG, "init unity");
                SdkConfig.getInstance().networkIds.unityAdId = adNetworkModel.getParams().getId();
                adNetwork = new UnityAdsAdapter(context);
                break;
            }
            case AD_MOB: {
                DebugLog.d(TAG, "init adMob");
                SdkConfig.getInstance().networkIds.adMobId = adNetworkModel.getParams().getId();
                adNetwork = new AdMobAdapter(context);
                break;
            }
            // Chartboost also stores a signature and Mintegral a key; the other networks store
            // only the id.
            case CHARTBOOST: {
                DebugLog.d(TAG, "init chartBoost");
                SdkConfig.getInstance().networkIds.chartBoostId = adNetworkModel.getParams().getId();
                SdkConfig.getInstance().networkIds.chartBoostSig = adNetworkModel.getParams().getSignature();
                adNetwork = new ChartboostAdapter(context);
                break;
            }
            // AdColony is the only network built without a context.
            case AD_COLONY: {
                DebugLog.d(TAG, "init adColony");
                SdkConfig.getInstance().networkIds.adColonyId = adNetworkModel.getParams().getId();
                adNetwork = new AdColonyAdapter();
                break;
            }
            case FACEBOOK: {
                DebugLog.d(TAG, "init facebook");
                SdkConfig.getInstance().networkIds.facebookId = adNetworkModel.getParams().getId();
                adNetwork = new FacebookAdapter(context);
                break;
            }
            case APPLOVIN: {
                DebugLog.d(TAG, "init applovin");
                SdkConfig.getInstance().networkIds.appLovinId = adNetworkModel.getParams().getId();
                adNetwork = new AppLovinAdapter(context);
                break;
            }
            case VUNGLE: {
                DebugLog.d(TAG, "init vungle");
                SdkConfig.getInstance().networkIds.vungleId = adNetworkModel.getParams().getId();
                adNetwork = new VungleAdapter(context);
                break;
            }
            case MINTEGRAL: {
                DebugLog.d(TAG, "init mintegral");
                SdkConfig.getInstance().networkIds.mintegralId = adNetworkModel.getParams().getId();
                SdkConfig.getInstance().networkIds.mintegralKey = adNetworkModel.getParams().getKey();
                adNetwork = new MintegralAdapter(context);
                break;
            }
            // Any other enum value gets the same class as TAPSELL, and no id is written to
            // SdkConfig.
            default: {
                adNetwork = new ir.tapsell.plus.adNetworks.tapsell.f_2(context);
            }
        }
        return adNetwork;
    }

    /**
     * Returns null for a network that was never initialized.
     */
    public AdNetwork getAdNetwork(AdNetworkEnum adNetworkEnum) {
        DebugLog.d(TAG, "getAdNetwork");
        return adNetworks.get(adNetworkEnum);
    }
}
