// Stand-in for the audio player library: a media source, which keeps its Uri.
package com.google.android.exoplayer2.source;

import android.net.Uri;

/**
 * A class here; ExoPlayer's MediaSource is an interface.
 */
public class MediaSource {
    public final Uri uri;

    public MediaSource(Uri uri) { this.uri = uri; }
}
