// Stand-in for Flutter's method channel (the engine and the Dart end can't run here). fromDart makes
// a Dart-side call to the handler set on the channel of that name; toDart keeps what the app sends.
package f.a.e.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class j_2 {
    static final Map<String, j_2> channels = new HashMap<>();
    public static final List<String> toDart = new ArrayList<>();

    final String name;
    c_2 handler;

    public j_2(String name) {
        this.name = name;
        channels.put(name, this);
    }

    public void a(c_2 handler) { this.handler = handler; }

    public void a(String method, Object arguments) {
        toDart.add(name + " " + method + (arguments == null ? "" : " " + arguments));
    }

    /** Answers the result, "error <code>" or "not implemented". */
    public static Object fromDart(String channel, String method, Map<String, Object> arguments) {
        j_2 target = channels.get(channel);
        Object[] answer = {"not implemented"};
        if (target != null && target.handler != null) {
            target.handler.onMethodCall(new i_2(method, arguments), new d_2() {
                public void a(Object result) { answer[0] = result; }
                public void a(String code, String message, Object details) { answer[0] = "error " + code; }
                public void a() { answer[0] = "not implemented"; }
            });
        }
        return answer[0];
    }

    public interface c_2 {
        void onMethodCall(i_2 call, d_2 result);
    }

    /** A call's result: a(value) success, a(code, message, details) error, a() not implemented. */
    public interface d_2 {
        void a(Object result);

        void a(String code, String message, Object details);

        void a();
    }
}
