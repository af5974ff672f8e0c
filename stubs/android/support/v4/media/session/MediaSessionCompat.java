// Stand-in for the support library's MediaSessionCompat; hands on to android.media.session.MediaSession,
// keeping the last metadata and state set (Robolectric's session gives neither back).
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaMetadataCompat;

public class MediaSessionCompat {
    public static final int FLAG_HANDLES_TRANSPORT_CONTROLS = 2;

    public final MediaSession session;
    public MediaMetadataCompat metadata;
    public PlaybackStateCompat state;

    public MediaSessionCompat(Context context, String tag) { session = new MediaSession(context, tag); }

    public void a(int flags) { session.setFlags(flags); }

    public void a(MediaMetadataCompat metadata) { session.setMetadata((this.metadata = metadata).metadata); }

    public void a(PlaybackStateCompat state) { session.setPlaybackState((this.state = state).state); }

    public void a(c_2 callback) { session.setCallback(callback.callback); }

    public void a(PendingIntent activity) { session.setSessionActivity(activity); }

    public void a(boolean active) { session.setActive(active); }

    public void b() { session.release(); }

    /** Transport controls: c() pause, d() play, i() stop, a(...) a command. */
    public abstract static class c_2 {
        final MediaSession.Callback callback = new MediaSession.Callback() {
            @Override public void onPause() { c(); }
            @Override public void onPlay() { d(); }
            @Override public void onStop() { i(); }
            @Override public void onCommand(String command, Bundle args, ResultReceiver cb) { a(command, args, cb); }
        };

        public void a(String command, Bundle extras, ResultReceiver cb) {}
        public void c() {}
        public void d() {}
        public void i() {}
    }
}
