package ir.tapsell.plus;

/**
 * Stand-in for Tapsell Plus's consent-result listener (obfuscated name e_2), which no registry
 * serves: a() is called once the user has answered the consent dialog.
 */
public interface e_2 {
    void a();
}
