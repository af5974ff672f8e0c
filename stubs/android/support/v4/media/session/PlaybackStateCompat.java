// Stand-in for the support library's PlaybackStateCompat; hands on to android.media.session.PlaybackState.
package android.support.v4.media.session;

import android.media.session.PlaybackState;

public class PlaybackStateCompat {
    public static final long ACTION_STOP = PlaybackState.ACTION_STOP;
    public static final long ACTION_PAUSE = PlaybackState.ACTION_PAUSE;
    public static final long ACTION_PLAY = PlaybackState.ACTION_PLAY;
    public static final int STATE_PLAYING = PlaybackState.STATE_PLAYING;
    public static final int STATE_PAUSED = PlaybackState.STATE_PAUSED;

    public final PlaybackState state;

    PlaybackStateCompat(PlaybackState state) { this.state = state; }

    public static class b_2 {
        private final PlaybackState.Builder builder = new PlaybackState.Builder();

        public b_2 a(long actions) { builder.setActions(actions); return this; }

        public b_2 a(int state, long position, float speed) { builder.setState(state, position, speed); return this; }

        public PlaybackStateCompat a() { return new PlaybackStateCompat(builder.build()); }
    }
}
