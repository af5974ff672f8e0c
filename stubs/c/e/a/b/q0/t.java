// Stand-in for the audio player library: the progressive media source and its factory.
package c.e.a.b.q0;

import android.net.Uri;

public class t extends l_2 {
    t(Uri uri) { super(uri); }

    public static class b_2 {
        public b_2(c.e.a.b.u0.t dataSourceFactory) {}

        public t a(Uri uri) { return new t(uri); }
    }
}
