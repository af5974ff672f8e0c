// Stand-in for the audio player library: the track groups type.
package com.google.android.exoplayer2.source;

/**
 * Holds no groups, unlike ExoPlayer's.
 */
public class TrackGroupArray {}
