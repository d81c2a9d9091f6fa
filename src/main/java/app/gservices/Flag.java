/*
 * Immutable on/off value; TRUE_FLAG is a shared enabled instance.
 */
package app.gservices;

public class Flag {
  public static final Flag TRUE_FLAG = new Flag(true);

  public Flag(boolean enabled) {
    this.enabled = enabled;
  }

  public final boolean enabled;
}
