package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's AdNetworkModel, which no registry serves: one network's credentials
 * (id, and for some networks a signature or key).
 */
public final class AdNetworkModel {

    private final Params params;

    public AdNetworkModel(String id, String signature, String key) {
        this.params = new Params(id, signature, key);
    }

    public Params getParams() {
        return params;
    }

    public static final class Params {
        private final String id;
        private final String signature;
        private final String key;

        Params(String id, String signature, String key) {
            this.id = id;
            this.signature = signature;
            this.key = key;
        }

        public String getId() {
            return id;
        }

        public String getSignature() {
            return signature;
        }

        public String getKey() {
            return key;
        }
    }
}
