// Stand-in for the audio player library (a device: it keeps state and plays nothing).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    public float volume = 1f;
    public boolean playWhenReady;
    public boolean stopped;
    public boolean released;
    public MediaSource source;
    public Player.EventListener listener;

    public void setVolume(float volume) { this.volume = volume; }

    /**
     * Notifies no listener, unlike ExoPlayer.
     */
    public void setPlayWhenReady(boolean playWhenReady) { this.playWhenReady = playWhenReady; }

    public boolean getPlayWhenReady() { return playWhenReady; }

    public void stop(boolean reset) { stopped = true; }

    public void release() { released = true; }

    /**
     * Keeps one listener; ExoPlayer keeps every one added.
     */
    public void addListener(Player.EventListener listener) { this.listener = listener; }

    public void prepare(MediaSource source) {
        this.source = source;
        stopped = false;
    }
}
