// Stand-in for the audio player library: the playback parameters type.
package com.google.android.exoplayer2;

/**
 * No speed or pitch, unlike ExoPlayer's.
 */
public class PlaybackParameters {}
