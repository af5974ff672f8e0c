// Stand-in for the audio player library: the track selections type.
package com.google.android.exoplayer2.trackselection;

/**
 * Holds no selections, unlike ExoPlayer's.
 */
public class TrackSelectionArray {}
