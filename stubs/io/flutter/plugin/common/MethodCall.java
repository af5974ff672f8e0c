// Stand-in for Flutter's method call (the Flutter engine is a host that can't run here).
package io.flutter.plugin.common;

import java.util.Map;

public class MethodCall {
    public final String method;
    /**
     * A Map here; Flutter's arguments field is any Object.
     */
    public final Map<String, Object> arguments;

    public MethodCall(String method, Map<String, Object> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) { return arguments == null ? null : (T) arguments.get(key); }
}
