// Stand-in for Firebase (Google's service): b(Context) initializes the default app once per
// application and returns it.
package c.e.c;

import android.content.Context;

public class c_2 {
    public static c_2 defaultApp;

    public final Context context;

    c_2(Context context) { this.context = context; }

    public static synchronized c_2 b(Context context) {
        if (defaultApp == null || defaultApp.context != context) {
            defaultApp = new c_2(context);
        }
        return defaultApp;
    }
}
