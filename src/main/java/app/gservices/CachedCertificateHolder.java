package app.gservices;

import java.lang.ref.WeakReference;

public abstract class CachedCertificateHolder extends CertificateHolder {
  /**
   * Constructs a new instance using the specified bytes for certificate hash computation.
   *
   * @param hash the 25 byte hash to use as identity of the certificate set.
   */
  public CachedCertificateHolder(byte[] hash) {
    super(hash);
  }

  public abstract byte[] computeBytes();

  /**
   * The computed bytes are held weakly and rebuilt after collection. Holding the lock means only
   * one caller computes at a time.
   */
  @Override
  public final byte[] getBytes() {
    byte[] bytes;
    synchronized (this) {
      bytes = cache.get();
      if (bytes == null) {
        bytes = computeBytes();
        cache = new WeakReference<byte[]>(bytes);
      }
    }
    return bytes;
  }

  /**
   * A shared cleared reference starts every instance in the not-yet-computed state.
   */
  public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<byte[]>(null);

  public WeakReference<byte[]> cache = EMPTY_REF;
}
