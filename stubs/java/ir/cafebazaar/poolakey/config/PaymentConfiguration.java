// Stand-in for Poolakey's PaymentConfiguration (Cafe Bazaar billing), which no registry serves.
package ir.cafebazaar.poolakey.config;

public class PaymentConfiguration {
    public final SecurityCheck localSecurityCheck;

    public PaymentConfiguration(SecurityCheck localSecurityCheck) {
        this.localSecurityCheck = localSecurityCheck;
    }
}
