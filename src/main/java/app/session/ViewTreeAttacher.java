package app.session;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Registers a listener with a view's ViewTreeObserver at construction and removes it on detach.
 * The view is held weakly; once it is collected, or its observer is no longer alive, nothing is
 * done.
 */
public abstract class ViewTreeAttacher {
  public final WeakReference<View> viewRef;

  public ViewTreeAttacher(View view) {
    viewRef = new WeakReference<>(view);
    ViewTreeObserver observer = observer();
    if (observer != null) {
      addListener(observer);
    }
  }

  public abstract void addListener(ViewTreeObserver observer);

  public abstract void removeListener(ViewTreeObserver observer);

  public final void detach() {
    ViewTreeObserver observer = observer();
    if (observer != null) {
      removeListener(observer);
    }
  }

  private ViewTreeObserver observer() {
    View view = viewRef.get();
    if (view == null) {
      return null;
    }
    ViewTreeObserver observer = view.getViewTreeObserver();
    return observer.isAlive() ? observer : null;
  }
}
