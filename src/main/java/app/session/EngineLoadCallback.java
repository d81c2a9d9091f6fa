/*
 * Acts as one of two callbacks picked by constructor: with an engine pair, b installs the loaded
 * JS engine on the owner under its lock; with a URL and handler, a logs the failure and completes
 * the handler with null.
 */
package app.session;

import com.google.android.gms.internal.ads.zzae;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzaoo;
import com.google.android.gms.internal.ads.zzvf;
import com.google.android.gms.internal.ads.zzvw;
import com.google.android.gms.internal.ads.zzy;

// Handles a loaded JS engine and failures to load a URL.
public final class EngineLoadCallback implements zzy, zzaoo {
  /**
   * Each callback casts owner and value to the types of its own constructor, so each instance fits
   * only one of the two.
   */
  public final Object owner;
  public final Object value;

  @Override
  public final void b(final Object result) {
    synchronized (((zzvf) owner).a) {
      ((zzvf) owner).h = 0;
      // Skipping the same object keeps a reloaded current engine from being marked destroyable.
      if (((zzvf) owner).g != null && (zzvw) this.value != ((zzvf) owner).g) {
        zzakb.k("New JS engine is loaded, marking previous one as destroyable.");

        ((zzvf) owner).g.f();
      }
      ((zzvf) owner).g = (zzvw) this.value;
    }
  }

  // Logs the failure and completes the handler without a result.
  @Override
  public final void a(zzae e) {
    zzane.i(new StringBuilder(
        21 + String.valueOf(value).length() + String.valueOf(e).length())
        .append("Failed to load URL: ").append((String) value).append("\n").append(e.toString())
        .toString());
    ((UrlLoadHandler) owner).complete(null);
  }

  public EngineLoadCallback(final zzvf engine, final zzvw loadedEngine) {
    this.owner = engine;
    this.value = loadedEngine;
  }

  public EngineLoadCallback(final String url, final UrlLoadHandler handler) {
    this.value = url;
    this.owner = handler;
  }

}
