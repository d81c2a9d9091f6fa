package config;

/**
 * The ad networks' credentials, written by AdNetworkManager when it builds each network and read by
 * the network adapters.
 */
public final class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    public final NetworkIds networkIds = new NetworkIds();

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public static final class NetworkIds {
        public String tapsellId;
        public String unityAdId;
        public String adMobId;
        public String chartBoostId;
        public String chartBoostSig;
        public String adColonyId;
        public String facebookId;
        public String appLovinId;
        public String vungleId;
        public String mintegralId;
        public String mintegralKey;
    }
}
