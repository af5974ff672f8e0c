// Stand-in for the audio player library: the HLS media source and its factory.
package c.e.a.b.q0.i0;

import android.net.Uri;

public class l_2 extends c.e.a.b.q0.l_2 {
    l_2(Uri uri) { super(uri); }

    public static class b_2 {
        public b_2(c.e.a.b.u0.t dataSourceFactory) {}

        public l_2 a(Uri uri) { return new l_2(uri); }
    }
}
