/*
 * Registers itself on a view's tree observer and forwards global layout events to a listener held
 * only weakly, so the wrapper does not keep that listener alive; once the listener is collected,
 * the next layout event detaches the wrapper.
 */
package app.session;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzadh;

import java.lang.ref.WeakReference;

// A wrapper for OnGlobalLayoutListener.
@zzadh
public final class GlobalLayoutListenerWrapper extends ViewTreeAttacher
    implements ViewTreeObserver.OnGlobalLayoutListener {
  public final WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

  public GlobalLayoutListenerWrapper(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
    super(view);
    listenerRef = new WeakReference<>(listener);
  }

  @Override
  public final void addListener(ViewTreeObserver observer) {
    observer.addOnGlobalLayoutListener(this);
  }

  @Override
  public final void removeListener(ViewTreeObserver observer) {
    zzbv.zzem().j(observer, this);
  }

  @Override
  public final void onGlobalLayout() {
    ViewTreeObserver.OnGlobalLayoutListener listener = listenerRef.get();
    // Returning here keeps the wrapper attached while the listener lives.
    if (listener != null) {
      listener.onGlobalLayout();
      return;
    }
    // The wrapped listener has been collected, so stop listening.
    detach();
  }

}
