/*
 * Identifies a certificate set by a 25-byte hash and compares it with other zzz objects, first by
 * hash code and then by certificate bytes. Subclasses supply the bytes through getBytes, and P
 * wraps them in an ObjectWrapper for the other side of a comparison.
 */
package app.gservices;

import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.zzy;
import com.google.android.gms.common.internal.zzz;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateHolder extends zzy {
  /**
   * Creates a new instance from byte array.
   *
   * @param hash a 25 byte hash to use as identity of the certificate set.
   */
  public CertificateHolder(byte[] hash) {
    // Any other length throws IllegalArgumentException, and only Arrays.hashCode of the hash is
    // kept, not the bytes.
    if (!(hash.length == 25)) {
      throw new IllegalArgumentException();
    }
    this.hash = Arrays.hashCode(hash);
  }

  /**
   * Returns an array of bytes containing the certificates.
   */
  public abstract byte[] getBytes();

  @Override
  public final IObjectWrapper P() {
    return new ObjectWrapper<byte[]>(getBytes());
  }

  @Override
  public final boolean equals(@Nullable Object obj) {
    if (obj != null && obj instanceof zzz) {
      try {
        zzz that = (zzz) obj;
        // The hash check runs first, so bytes are fetched only when the hash codes match.
        if (that.o() != hash) {
          return false;
        }
        IObjectWrapper certObject = that.P();
        if (certObject == null) {
          return false;
        }
        byte[] thatBytes = (byte[]) ObjectWrapper.w(certObject);
        return Arrays.equals(getBytes(), thatBytes);
      } catch (RemoteException e) {
        Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
        return false;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return hash;
  }

  @Override
  public final int o() {
    return hash;
  }

  public static byte[] toLatin1Bytes(String s) {
    try {
      // Every Java platform must support ISO-8859-1, so this AssertionError cannot occur.
      return s.getBytes("ISO-8859-1");
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }

  public final int hash;
}
