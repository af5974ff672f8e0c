// Stand-in for the audio player library: the progressive media source and its factory.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public class ProgressiveMediaSource extends MediaSource {
    ProgressiveMediaSource(Uri uri) { super(uri); }

    public static class Factory {
        /**
         * Ignores the data source factory, which ExoPlayer loads through.
         */
        public Factory(DefaultHttpDataSourceFactory dataSourceFactory) {}

        public ProgressiveMediaSource createMediaSource(Uri uri) { return new ProgressiveMediaSource(uri); }
    }
}
