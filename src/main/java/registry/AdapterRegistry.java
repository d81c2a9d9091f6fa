package registry;

import ir.tapsell.plus.model.AdNetworkEnum;

import java.util.HashMap;

import sdkadapter.SdkAdapter;

/**
 * The SDK adapters of the networks: the class each network's adapter is built from (every network
 * has an entry) and the adapters built so far.
 */
public final class AdapterRegistry {

    private static final AdapterRegistry INSTANCE = new AdapterRegistry();

    public static final HashMap<AdNetworkEnum, String> adapterClassNames = new HashMap<>();
    public static final HashMap<AdNetworkEnum, SdkAdapter<?>> adapters = new HashMap<>();

    static {
        for (AdNetworkEnum network : AdNetworkEnum.values()) {
            adapterClassNames.put(network, SdkAdapter.class.getName());
        }
    }

    private AdapterRegistry() {
    }

    public static AdapterRegistry getInstance() {
        return INSTANCE;
    }
}
