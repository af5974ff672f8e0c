// Stand-in for the audio player library: a media source, which keeps its Uri.
package c.e.a.b.q0;

import android.net.Uri;

public class l_2 {
    public final Uri uri;

    public l_2(Uri uri) { this.uri = uri; }
}
