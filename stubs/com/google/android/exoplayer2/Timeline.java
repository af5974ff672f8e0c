// Stand-in for the audio player library: the timeline type.
package com.google.android.exoplayer2;

/**
 * Concrete here; ExoPlayer's Timeline is abstract.
 */
public class Timeline {}
