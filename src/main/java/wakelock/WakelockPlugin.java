package wakelock;

import android.app.Activity;

import f.a.e.a.i_2;
import f.a.e.a.j_2;

public final class WakelockPlugin implements j_2.c_2 {

  public final WakelockHandler handler = new WakelockHandler();

  public static void registerWith(Activity activity) {
    WakelockPlugin plugin = new WakelockPlugin();
    plugin.handler.setActivity(activity);
    new j_2("wakelock").a(plugin);
  }

  @Override
  public void onMethodCall(i_2 call, j_2.d_2 result) {
    switch (call.method) {
      case "toggle":
        handler.setEnabled(call.<Boolean>argument("enable"), result);
        break;
      case "isEnabled":
        handler.queryEnabled(result);
        break;
      default:
        result.a();
    }
  }
}
