// Stand-in for the audio player library: the player's event listener, whose defaults do nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Only the listener; ExoPlayer's Player also declares the player's methods.
 */
public interface Player {
    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
        default void onRepeatModeChanged(int repeatMode) {}
        default void onPositionDiscontinuity(int reason) {}
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}
        default void onLoadingChanged(boolean isLoading) {}
        default void onPlaybackParametersChanged(PlaybackParameters parameters) {}
        default void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selections) {}
        default void onSeekProcessed() {}
        default void onPlayerError(ExoPlaybackException error) {}
    }
}
