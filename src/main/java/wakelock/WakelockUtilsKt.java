/*
 * Replies to a Flutter method call with the no_activity error the wakelock handler sends without
 * an activity.
 */
package wakelock;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

public final class WakelockUtilsKt {

  public static final void reportNoActivity(MethodChannel.Result result) {
    Intrinsics.checkParameterIsNotNull(result, "result");

    result.error("no_activity", "wakelock requires a foreground activity", null);
  }
}
