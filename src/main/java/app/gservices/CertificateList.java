/*
 * Fixed array of the two known certificate holders, with FIRST before SECOND.
 */
package app.gservices;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class CertificateList {

  public static final CertificateHolder[] CERTIFICATES = {
    KnownCertificates.FIRST,
    KnownCertificates.SECOND
  };
}
