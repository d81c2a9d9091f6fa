package sdkadapter;

/**
 * A network's SDK adapter, built by class name through its public no-arg constructor when the
 * network is set up (AdNetwork.initAdapter) and kept in AdapterRegistry. T is the network's ad
 * object.
 */
public class SdkAdapter<T> {

    public SdkAdapter() {
    }
}
