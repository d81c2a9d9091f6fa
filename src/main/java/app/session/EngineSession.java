package app.session;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzjj;

import java.util.LinkedList;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Holds a config, a name and a version together with a queue of pooled entries.
 **/
@zzadh
@ParametersAreNonnullByDefault
public final class EngineSession {

  public final int version;
  public zzjj config;
  public boolean ready;
  public final String name;
  /**
   * Starts empty and the reference never changes; only the list contents vary.
   */
  public final LinkedList<PooledEntry> queue = new LinkedList<>();

  public EngineSession(final zzjj config, final String name, final int version) {
    // A null config or name fails here, at construction, instead of later.
    this.config = Preconditions.checkNotNull(config);
    this.name = Preconditions.checkNotNull(name);
    this.version = version;
  }

}
