// Stand-in for Poolakey's SecurityCheck (Cafe Bazaar billing), which no registry serves: only the
// Disable choice the app uses.
package ir.cafebazaar.poolakey.config;

public abstract class SecurityCheck {

    public static final class Disable extends SecurityCheck {
        public static final Disable INSTANCE = new Disable();

        private Disable() {
        }
    }
}
