package app.gservices;

/**
 * A flag that is always disabled.
 */
public final class DisabledFlag extends Flag {
  /**
   * Same as new Flag(false), with no state of its own.
   */
  public DisabledFlag() {
    super(false);
  }
}
