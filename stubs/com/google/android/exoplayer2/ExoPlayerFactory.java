// Stand-in for the audio player library (a device: it keeps state and plays nothing).
package com.google.android.exoplayer2;

import android.content.Context;

public class ExoPlayerFactory {
    /**
     * Ignores context, which ExoPlayer uses.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context) { return new SimpleExoPlayer(); }
}
