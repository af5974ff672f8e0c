// Stand-in for the audio player library: the player error type.
package com.google.android.exoplayer2;

/**
 * Not an Exception, unlike ExoPlayer's.
 */
public class ExoPlaybackException {}
