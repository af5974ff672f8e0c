// Stand-in for the audio player library (a device: it keeps state and plays nothing).
package c.e.a.b;

import android.content.Context;

public class j_2 {
    public static g0 a(Context context) { return new g0(); }
}
