/*
 * Handles message code 1 by reading a status code from availability.d. For codes 1, 2, 3 or 9, it
 * passes a PendingIntent, or null, to availability.i. Any other message code is only logged as a
 * warning.
 */
package app.gservices;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.base.zaq;
import com.google.android.gms.internal.common.zzd;

/**
 * Helper class for handling common messages.
 */
@SuppressLint("HandlerLeak")
public final class ErrorResolutionHandler extends zaq {
  public final GoogleApiAvailability availability;
  public final Context context;

  public ErrorResolutionHandler(GoogleApiAvailability availability, Context context) {
    // Binds to the calling thread's Looper, falling back to the main Looper when the thread has
    // none.
    super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
    this.availability = availability;
    // Keeps the application context rather than the one passed in, so a short-lived context is not
    // held.
    this.context = context.getApplicationContext();
  }

  @Override
  public final void handleMessage(Message message) {
    int what = message.what;
    if (what != 1) {
      StringBuilder sb = new StringBuilder(50);
      sb.append("Don't know how to handle this message: ");
      sb.append(what);
      Log.w("GoogleApiAvailability", sb.toString());
      return;
    }
    int isGooglePlayServicesAvailable = this.availability.d(context);

    availability.getClass();
    boolean userResolvable = (isGooglePlayServicesAvailable == 1
            || isGooglePlayServicesAvailable == 2
            || isGooglePlayServicesAvailable == 3
            || isGooglePlayServicesAvailable == 9);
    if (userResolvable) {
      Intent intent = availability.b(context, isGooglePlayServicesAvailable, "n");
      // If b returns no intent, null is passed in place of a PendingIntent. Request code 0 with
      // FLAG_UPDATE_CURRENT updates the same PendingIntent on repeat calls.
      availability.i(context, isGooglePlayServicesAvailable,
              intent == null ? null : PendingIntent.getActivity(context, 0, intent, zzd.a | PendingIntent.FLAG_UPDATE_CURRENT));
    }
  }
}
