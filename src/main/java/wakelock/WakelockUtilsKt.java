package wakelock;

import f.a.e.a.j_2;

import h.n.c.f_2;

public final class WakelockUtilsKt {

  /**
   * Fails the call with error code "no_activity" and no details.
   */
  public static final void reportNoActivity(j_2.d_2 $this$noActivity) {
    f_2.d($this$noActivity, "$this$noActivity");

    $this$noActivity.a("no_activity", "wakelock requires a foreground activity", null);
  }
}
