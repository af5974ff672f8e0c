package wakelock;

import android.app.Activity;
import android.view.Window;

import f.a.e.a.j_2;

import h.n.c.f_2;

public final class WakelockHandler {

  public Activity activity;

  public final void setActivity(Activity activity) {
    this.activity = activity;
  }

  /**
   * Without an activity the call is answered with a no_activity error instead of touching a
   * window.
   */
  public final void queryEnabled(j_2.d_2 result) {
    f_2.d(result, "result");

    Activity activity = this.activity;
    if (activity == null) {
      WakelockUtilsKt.reportNoActivity(result);
    } else {
      result.a(Boolean.valueOf(isEnabled()));
    }
  }

  public final void setEnabled(boolean enabled, j_2.d_2 result) {
    f_2.d(result, "result");

    Activity activity = this.activity;
    if (activity == null) {
      WakelockUtilsKt.reportNoActivity(result);
    } else {
      Activity activity2 = this.activity;
      if (activity2 != null) {
        boolean wasEnabled = isEnabled();

        // The window flag is changed only when the state actually differs; either way the result
        // is answered with null.
        if (enabled) {
          if (!wasEnabled) {
            activity.getWindow().addFlags(128);
          }
        } else if (wasEnabled) {
          activity.getWindow().clearFlags(128);
        }

        result.a(null);
      } else {
        f_2.a();
        throw null;
      }
    }
  }

  // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.
  public final boolean isEnabled() {
    Activity activity2 = this.activity;
    if (activity2 != null) {
      Window window = activity2.getWindow();
      f_2.a(window, "activity!!.window");
      return (window.getAttributes().flags & 128) != 0;
    } else {
      f_2.a();
      throw null;
    }
  }
}
