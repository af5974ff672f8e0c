/*
 * Plays one audio URL in a foreground service, driven by intents whose "ACTION" extra is PLAY,
 * STOP, RESUME or PAUSE. PLAY stores the name, URL and data in static fields and calls
 * startPlayback, which creates the notification channel, takes audio focus, builds the ExoPlayer
 * and prepares an HLS or progressive source before resuming. Play and pause changes go through
 * resumePlayback and pausePlayback, which redraw the foreground notification and the media session
 * together. The notification buttons, the session callback, the noisy-audio receiver and the focus
 * listener all lead back into those methods or stopPlayback. stopPlayback releases the player,
 * session and focus, clears the static fields and leaves the foreground.
 */
package com.bratezo.mediaapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import com.diarioregistrado.app.R;

import java.util.HashMap;
import java.util.Objects;

public class MediaService extends Service {

    /**
     * channelId is used both when startPlayback creates the channel and by every notification
     * built in showNotification.
     */
    public static String channelId = "1";
    public static String channelName = "Reproductor";
    public static String sessionTag = "MEDIA_TAG";
    /**
     * Sent as the HTTP user agent on every stream request made through
     * DefaultHttpDataSourceFactory.
     */
    public static String userAgent = "SampleVendor";
    /**
     * Button titles for the notification: stop is always shown, and play or pause alternate with
     * the player state.
     */
    public static String stopLabel = "Detener";
    public static String pauseLabel = "Pausar";
    public static String playLabel = "Reproducir";
    /**
     * Because every startForeground call uses this id, each showNotification replaces the one
     * notification instead of adding another.
     */
    public static int notificationId = 1;

    /**
     * Set by PLAY and cleared by stopPlayback; mediaName is the title in both the notification and
     * the session metadata.
     */
    public static String mediaName = null;
    public static String mediaUrl = null;
    public static HashMap<String, Object> mediaData = null;

    /**
     * Null whenever nothing is loaded; pause, resume and the volume methods then do nothing, and
     * updateMediaSession releases the session.
     */
    public SimpleExoPlayer player;
    public AudioManager audioManager;
    public MediaSessionCompat mediaSession;
    public AudioManager.OnAudioFocusChangeListener focusListener;
    public AudioFocusRequest focusRequest;
    /**
     * Counts player errors since the last PLAY; only PLAY resets it, so retries started by
     * onPlayerError keep adding to it.
     */
    public int errorRetries;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service, controlled solely through intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Paired with the unregister in onDestroy; the receiver pauses when output becomes noisy,
        // such as when headphones are unplugged.
        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(noisyReceiver);

        // Releases the player, session and focus if the service is destroyed while playing.
        stopPlayback();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing or unknown action falls through the switch and changes nothing.
            String action = intent.getStringExtra("ACTION");
            if (action != null) {
                switch (action) {
                    case "PLAY":
                        mediaName = intent.getStringExtra("name");
                        mediaUrl = intent.getStringExtra("url");
                        // The "data" extra must be a HashMap or absent, or this cast throws.
                        mediaData = (HashMap<String, Object>) intent.getSerializableExtra("data");
                        errorRetries = 0;
                        // A PLAY without a URL acts as a stop and clears the fields just set.
                        if (mediaUrl != null) startPlayback(); else stopPlayback();
                        break;
                    case "STOP":
                        stopPlayback();
                        break;
                    case "RESUME":
                        resumePlayback();
                        break;
                    case "PAUSE":
                        pausePlayback();
                        break;
                }
            }
        }
        // If the process is killed the service is not recreated, so playback never restarts by
        // itself.
        return START_NOT_STICKY;
    }


    public final PendingIntent buildActionIntent(String action) {
        Intent intent = new Intent(this, MediaService.class);
        intent.putExtra("ACTION", action);
        // PendingIntents that differ only in extras would match each other, so each action gets
        // its own request code from its hash; with flags 0 a matching one is reused.
        return PendingIntent.getService(this, action.hashCode(), intent, 0);
    }

    public BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // Pausing rather than stopping keeps the prepared stream and the notification, so
                // the user can resume.
                pausePlayback();
            }
        }
    };

    public final void duckVolume() {
        if (player != null) {
            // Ten percent volume while another app holds focus that allows ducking; restoreVolume
            // returns it to full.
            player.setVolume(0.1f);
        }
    }

    public final void restoreVolume() {
        if (player != null) {
            player.setVolume(1f);
        }
    }

    public final void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
            showNotification();
            updateMediaSession();
        }
    }

    public final void resumePlayback() {
        if (player != null) {
            // Focus is requested again on every resume; the listener and request are reused, so
            // repeated calls add nothing new.
            player.setPlayWhenReady(true);
            showNotification();
            requestAudioFocus();
            updateMediaSession();
        }
    }

    public final void stopPlayback() {
        // Tells MainActivity.channel, when it is set, that playback stopped; this runs even if no
        // player exists.
        if (MainActivity.channel != null) {
            MainActivity.channel.invokeMethod("stopped", null);
        }

        if (player != null) {
            // Setting the field to null afterwards is what marks the service idle for every other
            // method.
            player.stop(true);
            player.release();
            player = null;
        }

        // Must run after the player is nulled so the session is released rather than refreshed.
        updateMediaSession();

        // Focus is given back the way it was taken: with the request on Android 8+, with the bare
        // listener before; clearing both makes the next request build new ones.
        if (focusRequest != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                audioManager.abandonAudioFocusRequest(focusRequest);
            focusRequest = null;
        } else if (focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        // A late callback from the old listener now fails the identity check in onAudioFocusChange
        // and is ignored.
        focusListener = null;

        mediaName = null;
        mediaUrl = null;
        mediaData = null;

        stopForeground(true);
    }

    public final void startPlayback() {
        // The channel must exist before showNotification posts to it on Android 8+; its sound is
        // turned off.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        requestAudioFocus();

        // On a first start the player is still null, so this only releases an old session;
        // resumePlayback below refreshes it once the player exists.
        updateMediaSession();

        // The player and its listener are made once and reused on error retries, so a retry only
        // prepares a new source.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(this);
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Player.EventListener.super.onRepeatModeChanged(repeatMode);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Player.EventListener.super.onPositionDiscontinuity(reason);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Player.EventListener.super.onLoadingChanged(isLoading);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
                }

                @Override
                public void onSeekProcessed() {
                    Player.EventListener.super.onSeekProcessed();
                }

                // On a player error the stream is set up again from the start, at most three times
                // for each PLAY; then playback stops.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    if (errorRetries++ < 3) startPlayback(); else stopPlayback();
                }
            });
        }

        // Only the last path segment is tested, so a query string is ignored: a path ending in
        // index.m3u8 goes to HLS, one ending in audio.mp3 to the progressive source, and a URL
        // with no path gives an empty segment and the progressive source.
        Uri uri = Uri.parse(mediaUrl);
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent);
        // HLS playlists (.m3u8) need their own media source.
        MediaSource mediaSource = (Objects.toString(uri.getLastPathSegment(), "").matches(".*m3u8$")
                ? new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
                : new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        );
        // Replaces any source from an earlier attempt; resumePlayback then sets playWhenReady,
        // shows the notification and requests focus.
        player.prepare(mediaSource);

        resumePlayback();
    }

    public final void showNotification() {
        // Three actions are built but two are added, stop then pause or resume, and compact-view
        // indices 0 and 1 point at those two; player must be non-null, which only pause and
        // resume, after their checks, call this with.
        NotificationCompat.Action stopAction = new NotificationCompat.Action.Builder(R.mipmap.baseline_stop_white_24dp, stopLabel, buildActionIntent("STOP")).build();
        NotificationCompat.Action resumeAction = new NotificationCompat.Action.Builder(R.mipmap.baseline_play_arrow_white_24dp, playLabel, buildActionIntent("RESUME")).build();
        NotificationCompat.Action pauseAction = new NotificationCompat.Action.Builder(R.mipmap.baseline_pause_white_24dp, pauseLabel, buildActionIntent("PAUSE")).build();
        NotificationCompat.Action action = player.getPlayWhenReady() ? pauseAction : resumeAction;

        androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
        style.setShowActionsInCompactView(new int[]{0, 1});

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId);
        notification.setStyle(style);
        notification.addAction(stopAction);
        notification.addAction(action);
        notification.setContentText("Reproduciendo");
        notification.setContentTitle(mediaName);
        // The small icon shows pause while paused and play while playing.
        notification.setSmallIcon(!player.getPlayWhenReady() ? R.mipmap.baseline_pause_white_24dp : R.mipmap.baseline_play_arrow_white_24dp);
        notification.setChannelId(channelId);
        notification.setContentIntent(PendingIntent.getActivity(
                this,
                notificationId,
                new Intent(this, MainActivity.class),
                0
        ));
        notification.setSound(null);

        // Each call keeps the service in the foreground and replaces the notification, paused or
        // playing.
        startForeground(notificationId, notification.build());
    }

    public final void requestAudioFocus() {
        // The request and its listener are built once and reused; stopPlayback clears both so
        // the next start builds fresh ones. Before Android 8 the listener is used alone.
        if (focusListener == null) {
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Ignores callbacks from a listener that stopPlayback has cleared or a later
                    // start has replaced.
                    if (this != focusListener) {
                        return;
                    }

                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            restoreVolume();
                            // Ducking never pauses, so a pause the user made stays.
                            if (player != null && player.getPlayWhenReady()) resumePlayback();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            // Even a transient loss stops fully; that clears the listener, so a
                            // later gain is dropped by the check above.
                            stopPlayback();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            duckVolume();
                            break;
                    }
                }
            };
        }
        // Android 8+ needs a request object; older versions take the listener, stream and gain
        // type directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (focusRequest == null) {
                focusRequest = new AudioFocusRequest
                        .Builder(AudioManager.AUDIOFOCUS_GAIN).
                        setOnAudioFocusChangeListener(focusListener).
                        build();
            }

            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public final void updateMediaSession() {
        // Without a player the session is released, so stopPlayback leaves none active and the
        // next start creates a fresh one.
        if (player == null) {
            if (mediaSession != null) {
                mediaSession.release();
                mediaSession = null;
            }
            return;
        }

        if (mediaSession == null) {
            mediaSession = new MediaSessionCompat(getApplication(), sessionTag);
        }

        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(
                PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY
        );

        // Only playing or paused is reported, from playWhenReady, always at position 0 and speed
        // 1.
        if (player.getPlayWhenReady()) {
            stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, 0, 1);
        } else {
            stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, 0, 1);
        }

        PlaybackStateCompat state = stateBuilder.build();

        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Reproduciendo");
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, mediaName);
        mediaSession.setMetadata(metadataBuilder.build());

        mediaSession.setPlaybackState(state);
        // Callback and session activity are set again on each update; system controls route to
        // pausePlayback, resumePlayback and stopPlayback.
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onCommand(String command, Bundle extras, ResultReceiver cb) {
                super.onCommand(command, extras, cb);
            }

            @Override
            public void onPause() {
                super.onPause();
                pausePlayback();
            }

            @Override
            public void onPlay() {
                super.onPlay();
                resumePlayback();
            }

            @Override
            public void onStop() {
                super.onStop();
                stopPlayback();
            }
        });
        // Tapping the session opens MainActivity, like the notification's content intent.
        mediaSession.setSessionActivity(PendingIntent.getActivity(
                this,
                0,
                new Intent(this, MainActivity.class),
                0
        ));
        mediaSession.setActive(true);
    }

}
