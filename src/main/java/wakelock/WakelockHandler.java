/*
 * Keeps the screen on or lets it sleep by setting or clearing FLAG_KEEP_SCREEN_ON on the attached
 * activity's window, answering through a Flutter MethodChannel.Result. setActivity must supply the
 * activity first; while it is null, queryEnabled and setEnabled reply with the no_activity error.
 */
package wakelock;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

public final class WakelockHandler {

  public Activity activity;

  public final void setActivity(Activity activity) {
    this.activity = activity;
  }

  public final void queryEnabled(MethodChannel.Result result) {
    Intrinsics.checkParameterIsNotNull(result, "result");

    if (activity == null) {
      WakelockUtilsKt.reportNoActivity(result);
    } else {
      result.success(isEnabled());
    }
  }

  public final void setEnabled(boolean enabled, MethodChannel.Result result) {
    Intrinsics.checkParameterIsNotNull(result, "result");

    // Read once into a local so the check and the window calls use the same activity.
    Activity activity = this.activity;
    if (activity == null) {
      WakelockUtilsKt.reportNoActivity(result);
    } else {
      boolean wasEnabled = isEnabled();

      // The flag is touched only when it differs from the request; either way the reply is
      // success(null).
      if (enabled) {
        if (!wasEnabled) {
          activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
      } else if (wasEnabled) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }

      result.success(null);
    }
  }

  /**
   * Throws when no activity is set, so both callers check first; true when the keep-screen-on bit
   * is set.
   */
  public final boolean isEnabled() {
    if (activity != null) {
      Window window = activity.getWindow();
      Intrinsics.checkExpressionValueIsNotNull(window, "activity!!.window");
      return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }
}
