/*
 * Serves the "wakelock" method channel: registerWith binds a fresh plugin's WakelockHandler to the
 * activity before the channel gets the plugin, and each call is routed by name, toggle passing its
 * enable argument and isEnabled only the result, with anything else answered not implemented.
 */
package wakelock;

import android.app.Activity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class WakelockPlugin implements MethodChannel.MethodCallHandler {

  public final WakelockHandler handler = new WakelockHandler();

  public static void registerWith(Activity activity) {
    WakelockPlugin plugin = new WakelockPlugin();
    plugin.handler.setActivity(activity);
    new MethodChannel("wakelock").setMethodCallHandler(plugin);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    switch (call.method) {
      case "toggle":
        handler.setEnabled(call.<Boolean>argument("enable"), result);
        break;
      case "isEnabled":
        handler.queryEnabled(result);
        break;
      default:
        result.notImplemented();
    }
  }
}
