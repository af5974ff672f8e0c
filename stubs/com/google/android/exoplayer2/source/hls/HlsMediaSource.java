// Stand-in for the audio player library: the HLS media source and its factory.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public class HlsMediaSource extends MediaSource {
    HlsMediaSource(Uri uri) { super(uri); }

    public static class Factory {
        /**
         * Ignores the data source factory, which ExoPlayer loads through.
         */
        public Factory(DefaultHttpDataSourceFactory dataSourceFactory) {}

        public HlsMediaSource createMediaSource(Uri uri) { return new HlsMediaSource(uri); }
    }
}
