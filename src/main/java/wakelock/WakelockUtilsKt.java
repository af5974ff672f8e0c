package wakelock;

import f.a.e.a.j_2;

import kotlin.jvm.internal.Intrinsics;

public final class WakelockUtilsKt {

  /**
   * Fails the call with error code "no_activity" and no details.
   */
  public static final void reportNoActivity(j_2.d_2 result) {
    Intrinsics.checkParameterIsNotNull(result, "result");

    result.a("no_activity", "wakelock requires a foreground activity", null);
  }
}
