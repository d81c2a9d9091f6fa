package app.session;

import android.view.View;

import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzaqx;

/** Calls back into the handler with the view, callback and the preceding index. */
public final class DelayedViewAction implements Runnable {
  public final zzaqx handler;
  public final View view;
  public final zzait callback;
  public final int index;

  public DelayedViewAction(zzaqx handler, View view, zzait callback, int index) {
    this.handler = handler;
    this.view = view;
    this.callback = callback;
    this.index = index;
  }

  @Override
  public final void run() {
    // Passes one less than the stored index, e.g. 3 becomes 2.
    handler.b(view, callback, index - 1);
  }
}
