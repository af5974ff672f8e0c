/*
 * Robolectric tests that drive the app as Dart would, through MethodChannel.fromDart, then check
 * MediaService, its player, audio focus, the foreground notification and the activity window. Each
 * test gets a freshly launched MainActivity, whose window the wakelock tests read, and an empty
 * toDart log. Media calls go through play or call, which then let AndroidHost run the queued
 * service starts so their effects can be asserted.
 */
package com.bratezo.mediaapp;

import static android.media.AudioManager.*;
import static org.junit.Assert.*;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.media.*;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.view.Window;
import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.firebase.FirebaseApp;
import io.flutter.plugin.common.MethodChannel;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import wakelock.WakelockPlugin;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit builds a new instance per test, so each test drains starts into its own MediaService.
     */
    final AndroidHost host = new AndroidHost();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records the focus requests and abandons the service makes, read back by the focus
     * assertions.
     */
    final ShadowAudioManager audio = shadowOf(app.getSystemService(AudioManager.class));

    Window window;

    @Before
    public void launch() {
        // setup runs onCreate, which makes new "media" and "wakelock" channels that replace those
        // of an earlier test, so fromDart reaches this activity's handlers.
        window = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow();
        // toDart is static and keeps entries across tests, so it is emptied first; the stop test
        // counts its entries.
        MethodChannel.toDart.clear();
    }

    /**
     * The media handler answers success with null before the service runs; the service returned is
     * the one every start so far has reached, or null if none ever started.
     */
    MediaService call(String method) {
        assertNull(MethodChannel.fromDart("media", method, null));
        return host.runStartedServices();
    }

    MediaService play(String url) {
        // data is copied into a HashMap because MainActivity casts it to HashMap, a cast an
        // immutable Map.of would fail.
        MethodChannel.fromDart("media", "PLAY", Map.of("name", "Radio", "url", url, "data", new HashMap<>(Map.of("id", 7))));
        return host.runStartedServices();
    }

    MediaService play() {
        return play("http://localhost/a.mp3");
    }

    List<CharSequence> actions() {
        List<CharSequence> titles = new ArrayList<>();
        // Throws a NullPointerException when no notification is shown.
        for (Notification.Action action : host.notification().actions) titles.add(action.title);
        return titles;
    }

    static int state(MediaService service) {
        return service.mediaSession.getController().getPlaybackState().getState();
    }

    @Test
    public void appStartsFromManifestAndMainActivityMakesTheMediaChannel() {
        assertTrue(app instanceof MyApplication);
        FirebaseApp.clearInstancesForTest(); // Firebase keeps an app from an earlier test's application.
        // Called by hand after clearing; the assertion requires that onCreate set up Firebase with
        // this application.
        app.onCreate();
        assertSame(app, FirebaseApp.getInstance().getApplicationContext());
        // Cleared first so the next assertion proves this launch, not launch(), set the channel.
        MainActivity.channel = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(MainActivity.channel);
    }

    @Test
    public void playShowsNotificationSessionAndTakesFocus() {
        MediaService service = play();
        assertTrue(service.player.getPlayWhenReady());
        // mediaData is static and holds the map sent with PLAY; Map equality compares entries, so
        // the copied HashMap matches.
        assertEquals(Map.of("id", 7), MediaService.mediaData);
        assertNotNull(audio.getLastAudioFocusRequest());
        Notification n = host.notification();
        assertEquals("Radio", n.extras.get(Notification.EXTRA_TITLE));
        assertEquals("Reproduciendo", n.extras.get(Notification.EXTRA_TEXT));
        assertEquals(List.of("Detener", "Pausar"), actions());
        // Both actions, Detener at 0 and Pausar at 1, appear in the compact view.
        assertArrayEquals(new int[]{0, 1}, n.extras.getIntArray(Notification.EXTRA_COMPACT_ACTIONS));
        assertEquals("1", n.getChannelId());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(service.mediaSession.isActive());
        assertEquals(PlaybackState.STATE_PLAYING, state(service));
        // The session metadata is read by reflection through the mImpl and mMetadata fields, so
        // this depends on those private names.
        MediaMetadataCompat metadata = ReflectionHelpers.getField(ReflectionHelpers.getField(service.mediaSession, "mImpl"), "mMetadata");
        assertEquals("Radio", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        assertEquals("Reproduciendo", metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
    }

    @Test
    public void sourceIsHlsOnlyWhenLastPathSegmentEndsInM3u8() {
        // The last path segment of live.m3u8?token=1 is live.m3u8, as the query is not part of the
        // path, so HLS is chosen.
        SimpleExoPlayer player = play("http://localhost/live.m3u8?token=1").player;
        assertTrue(player.source instanceof HlsMediaSource);
        // A second PLAY reuses the same player with a new source; here m3u8 is only a folder and
        // the segment a.mp3 gives a progressive source.
        assertSame(player, play("http://localhost/m3u8/a.mp3").player);
        assertTrue(player.source instanceof ProgressiveMediaSource);
        assertEquals("a.mp3", player.source.uri.getLastPathSegment());
        assertTrue(play("http://localhost/").player.source instanceof ProgressiveMediaSource);
        MethodChannel.fromDart("media", "PLAY", Map.of());
        // With no url, name or data in the call, the service is left without a player.
        assertNull(host.runStartedServices().player);
    }

    @Test
    public void pauseAndResume() {
        MediaService service = play();
        call("PAUSE");
        assertFalse(service.player.getPlayWhenReady());
        // While paused the second action becomes Reproducir.
        assertEquals(List.of("Detener", "Reproducir"), actions());
        assertEquals(PlaybackState.STATE_PAUSED, state(service));
        Object focus = audio.getLastAudioFocusRequest();
        call("RESUME");
        assertTrue(service.player.getPlayWhenReady());
        // RESUME asks for audio focus again, seen as a new request object.
        assertNotSame(focus, audio.getLastAudioFocusRequest());
        assertEquals(PlaybackState.STATE_PLAYING, state(service));
    }

    @Test
    public void stopReleasesEverythingAndTellsDartEvenWithNothingPlaying() {
        // STOP with nothing playing still creates the service, and Dart is still told.
        call("STOP");
        // A call sent with no arguments is logged as channel name and method.
        assertEquals(List.of("media stopped"), MethodChannel.toDart);
        MediaService service = play();
        SimpleExoPlayer player = service.player;
        call("STOP");
        assertEquals(2, MethodChannel.toDart.size());
        assertTrue(player.stopped && player.released);
        assertNull(service.player);
        assertNull(service.mediaSession);
        assertNotNull(audio.getLastAbandonedAudioFocusRequest());
        // STOP clears all three static media fields.
        assertTrue(MediaService.mediaName == null && MediaService.mediaUrl == null && MediaService.mediaData == null);
        // Null here means the service has left the foreground.
        assertNull(host.notification());
    }

    @Test
    public void notificationActionsDeliverTheirCommands() throws Exception {
        MediaService service = play();
        Notification.Action[] actions = host.notification().actions;
        // Android treats PendingIntents with equal intents and request codes as one, so distinct
        // codes keep the two commands apart.
        assertNotEquals(shadowOf(actions[0].actionIntent).getRequestCode(), shadowOf(actions[1].actionIntent).getRequestCode());
        actions[1].actionIntent.send();
        assertFalse(host.runStartedServices().player.getPlayWhenReady());
        // The notification is read again because after the pause its action 1 is Reproducir.
        host.notification().actions[1].actionIntent.send();
        assertTrue(host.runStartedServices().player.getPlayWhenReady());
        // The stop action from before the pause still works.
        actions[0].actionIntent.send();
        assertNull(host.runStartedServices().player);
    }

    @Test
    public void noisyBroadcastPausesUntilDestroyed() {
        MediaService service = play();
        // Sent app-wide; the service's receiver must pause on it.
        app.sendBroadcast(new Intent(ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.player.getPlayWhenReady());
        // Destroy must release the player and unregister the receiver, both checked below.
        host.service.destroy();
        assertNull(service.player);
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void audioFocusChanges() {
        MediaService service = play();
        OnAudioFocusChangeListener listener = service.focusListener;
        // A duckable loss lowers the volume to 0.1.
        listener.onAudioFocusChange(AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.1f, service.player.volume, 0);
        call("PAUSE");
        // Regaining focus after PAUSE restores volume 1 but leaves playback paused.
        listener.onAudioFocusChange(AUDIOFOCUS_GAIN);
        assertEquals(1f, service.player.volume, 0);
        assertFalse(service.player.getPlayWhenReady());
        // A transient loss ends playback and drops the player.
        listener.onAudioFocusChange(AUDIOFOCUS_LOSS_TRANSIENT);
        assertNull(service.player);
        play();
        // listener still belongs to the first play, and a listener from an earlier request is
        // ignored.
        listener.onAudioFocusChange(AUDIOFOCUS_LOSS);
        assertNotNull("a dropped listener does nothing", service.player);
        // The listener inside the newest AudioFocusRequest is the live one; a permanent loss drops
        // the player.
        audio.getLastAudioFocusRequest().audioFocusRequest.getOnAudioFocusChangeListener().onAudioFocusChange(AUDIOFOCUS_LOSS);
        assertNull(service.player);
        // At SDK_INT 25, before AudioFocusRequest existed, focus is requested with the bare
        // listener, so the shadow records the listener itself.
        ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 25);
        assertNotNull(listener = play().focusListener);
        assertSame(listener, audio.getLastAudioFocusRequest().listener);
        call("STOP");
        assertSame(listener, audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void sessionTransportControls() {
        MediaService service = play();
        // mCbStub is the framework session's binder callback; calling its methods by reflection
        // imitates a remote controller sending pause, play and stop.
        Object stub = ReflectionHelpers.getField(service.mediaSession.getMediaSession(), "mCbStub");
        for (String control : new String[]{"onPause", "onPlay", "onStop"}) {
            ReflectionHelpers.callInstanceMethod(stub, control, ClassParameter.from(String.class, "test"),
                    ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
            // Idling runs the session callback the binder call hands on to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            // Only after onPlay may the player be playing; after onStop a missing player counts as
            // not playing, and the control name is the failure message.
            assertEquals(control, control.equals("onPlay"), service.player != null && service.player.getPlayWhenReady());
        }
        assertNull(service.player);
    }

    @Test
    public void playerErrorSetsPlaybackUpAgain() {
        SimpleExoPlayer player = play().player;
        Object source = player.source;
        // Paused first so the check below shows the error handling restarted playback.
        player.setPlayWhenReady(false);
        // This is the listener the service added to its player; the first error prepares a fresh
        // source and plays again.
        player.listener.onPlayerError(new ExoPlaybackException());
        assertNotSame(source, player.source);
        assertTrue(player.getPlayWhenReady());
        // After four errors in all the player must be released.
        for (int i = 0; i < 3; i++) player.listener.onPlayerError(new ExoPlaybackException());
        assertTrue(player.released);
    }

    @Test
    public void intentsWithoutKnownActionAreIgnored() {
        MediaService service = play();
        // An intent with no ACTION, delivered straight to the running service with start id 2.
        host.service.withIntent(new Intent()).startCommand(0, 2);
        // SEEK is a method the service does not handle, so playback must go on.
        call("SEEK");
        assertTrue(service.player.getPlayWhenReady());
    }

    static Object wakelock(String method, Boolean enable) {
        // singletonMap accepts the null enable value that Map.of would reject.
        return MethodChannel.fromDart("wakelock", method, Collections.singletonMap("enable", enable));
    }

    @Test
    public void wakelockToggleAndIsEnabledThroughTheChannel() {
        assertEquals(false, wakelock("isEnabled", null));
        assertNull(wakelock("toggle", true));
        assertNotEquals(0, window.getAttributes().flags & FLAG_KEEP_SCREEN_ON);
        assertEquals(true, wakelock("isEnabled", null));
        assertNull(wakelock("toggle", false));
        assertEquals(0, window.getAttributes().flags & FLAG_KEEP_SCREEN_ON);
        // An unknown method falls to the plugin's default branch.
        assertEquals("not implemented", wakelock("release", null));
    }

    @Test
    public void wakelockToggleLeavesAMatchingFlagAlone() {
        assertNull(wakelock("toggle", false));
        // setFlags adds every mask bit to the hidden forced flags, so a clear bit here shows the
        // handler left FLAG_KEEP_SCREEN_ON alone when asked to turn off a flag already off.
        int touched = ReflectionHelpers.callInstanceMethod(window, "getForcedWindowFlags");
        assertEquals(0, touched & FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void wakelockWithoutActivityAnswersNoActivity() {
        // Replaces the registered wakelock channel with a plugin whose handler never got an
        // activity.
        new MethodChannel("wakelock").setMethodCallHandler(new WakelockPlugin());
        assertEquals("error no_activity", wakelock("isEnabled", null));
        assertEquals("error no_activity", wakelock("toggle", true));
    }
}
