/*
 * Runs the app interactively: main runs the run test through JUnitCore so Robolectric supplies
 * Android, prints each failure trace and exits with 1 on failure, 0 on success. run launches
 * MainActivity, then for each input line builds the argument map, sends the call through fromDart,
 * and prints the answer, what the app sent to Dart and the notification's title, text and action
 * titles.
 */
package com.bratezo.mediaapp;

import android.app.Notification;
import io.flutter.plugin.common.MethodChannel;
import java.util.*;
import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.*;

/**
 * The start (see README): Robolectric, as the Android host, creates the app and launches
 * MainActivity; each line on standard input is a Dart-side call "channel method [key=value ...]".
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AndroidHost host = new AndroidHost();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split("\\s+");
            if (words.length < 2) continue;
            Map<String, Object> arguments = new HashMap<>();
            HashMap<String, Object> data = new HashMap<>();
            for (int i = 2; i < words.length; i++) {
                String[] pair = words[i].split("=", 2);
                // Only true and false become Booleans, all else stays a String; for "media PLAY
                // name=Radio data.id=7" arguments get name Radio and, below, data {id="7"}.
                Object value = pair[1].matches("true|false") ? Boolean.valueOf(pair[1]) : pair[1];
                (pair[0].startsWith("data.") ? data : arguments).put(pair[0].replace("data.", ""), value);
            }
            if (!data.isEmpty()) arguments.put("data", data);
            System.out.println("> " + String.join(" ", words) + "\n  answer: " + MethodChannel.fromDart(words[0], words[1], arguments));
            // Read before printing toDart, because running the started services here is what makes
            // a STOP send its message.
            Notification n = host.notification();
            MethodChannel.toDart.forEach(sent -> System.out.println("  to Dart: " + sent));
            // Cleared so each line prints only its own messages.
            MethodChannel.toDart.clear();
            String shown = n == null ? "none" : n.extras.get(Notification.EXTRA_TITLE) + " | " + n.extras.get(Notification.EXTRA_TEXT) + " |";
            for (int i = 0; n != null && i < n.actions.length; i++) shown += " [" + n.actions[i].title + "]";
            System.out.println("  notification: " + shown);
        }
    }
}
