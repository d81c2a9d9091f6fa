package app.gservices;

import java.util.Arrays;

/**
 * The two known certificate holders of CertificateList. No real certificate data is held here:
 * both are built from plain placeholder bytes of the right shape, a 25-byte identity and a
 * certificate body, filled with 1 for FIRST and 2 for SECOND.
 */
public final class KnownCertificates {
  public static final CertificateHolder FIRST = placeholder((byte) 1);
  public static final CertificateHolder SECOND = placeholder((byte) 2);

  private static CertificateHolder placeholder(final byte fill) {
    byte[] identity = new byte[25];
    Arrays.fill(identity, fill);
    return new CachedCertificateHolder(identity) {
      @Override
      public byte[] computeBytes() {
        byte[] certificate = new byte[256];
        Arrays.fill(certificate, fill);
        return certificate;
      }
    };
  }
}
