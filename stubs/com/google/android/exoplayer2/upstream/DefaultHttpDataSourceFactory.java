// Stand-in for the audio player library: the data source factory.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory {
    public final String userAgent;

    /**
     * Has no createDataSource, unlike ExoPlayer's.
     */
    public DefaultHttpDataSourceFactory(String userAgent) { this.userAgent = userAgent; }
}
