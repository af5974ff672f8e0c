// Stand-in for Flutter's method channel (the engine and the Dart end can't run here). fromDart makes
// a Dart-side call to the handler set on the channel of that name; toDart keeps what the app sends.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MethodChannel {
    static final Map<String, MethodChannel> channels = new HashMap<>();
    public static final List<String> toDart = new ArrayList<>();

    final String name;
    MethodCallHandler handler;

    public MethodChannel(String name) {
        this.name = name;
        // Registered on construction, so a newer channel hides an older one's handler; Flutter
        // registers through a messenger in setMethodCallHandler.
        channels.put(name, this);
    }

    public void setMethodCallHandler(MethodCallHandler handler) { this.handler = handler; }

    public void invokeMethod(String method, Object arguments) {
        // Only logged; Flutter sends it to Dart.
        toDart.add(name + " " + method + (arguments == null ? "" : " " + arguments));
    }

    /** Answers the result, "error <code>" or "not implemented". */
    public static Object fromDart(String channel, String method, Map<String, Object> arguments) {
        MethodChannel target = channels.get(channel);
        Object[] answer = {"not implemented"};
        if (target != null && target.handler != null) {
            target.handler.onMethodCall(new MethodCall(method, arguments), new Result() {
                public void success(Object result) { answer[0] = result; }
                public void error(String code, String message, Object details) { answer[0] = "error " + code; }
                public void notImplemented() { answer[0] = "not implemented"; }
            });
        }
        return answer[0];
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }
}
