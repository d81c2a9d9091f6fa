/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.internal.ads;

/** Hash algorithms. */
public enum zzaxa {
    SHA1,
    SHA256,
    SHA512
}
