/*
 * Bundles a context, a list of requested permission names and a zzaii listener for API 21 and
 * later, beside a shared static lookup table.
 */
package app.session;

import android.annotation.TargetApi;
import android.content.Context;

import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzaii;

import java.util.HashMap;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

@zzadh
@ParametersAreNonnullByDefault
@TargetApi(21)
public final class PermissionHandler {
  public final Context context;
  public final zzaii listener;
  public final List<String> permissions;
  // Maps WebView resource types to the Android permissions they require.
  public static final HashMap permissionMap;

  static {
    // Only audio and video capture are mapped, so other resource types have no entry here and a
    // get on them returns null.
    HashMap<String,String> map = new HashMap<>();
    map.put("android.webkit.resource.AUDIO_CAPTURE", "android.permission.RECORD_AUDIO");
    map.put("android.webkit.resource.VIDEO_CAPTURE", "android.permission.CAMERA");
    permissionMap = map;
  }

  public PermissionHandler(Context context, List<String> permissions, zzaii listener) {
    this.context = context;
    this.permissions = permissions;
    this.listener = listener;
  }
}
