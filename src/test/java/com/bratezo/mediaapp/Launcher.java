package com.bratezo.mediaapp;

import android.app.Notification;
import f.a.e.a.j_2;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, as the Android host, creates the app from the manifest and launches
 * MainActivity. Each line on standard input is a Dart-side call "channel method [key=value ...]"
 * (true/false are booleans; data.key=value goes into the map "data"). For each it prints the answer,
 * what reached Dart and the foreground notification.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        AndroidHost host = new AndroidHost();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 2) {
                continue;
            }
            Map<String, Object> arguments = new HashMap<>();
            HashMap<String, Object> data = new HashMap<>();
            for (int i = 2; i < words.length; i++) {
                String[] pair = words[i].split("=", 2);
                Object value = pair[1].matches("true|false") ? Boolean.valueOf(pair[1]) : pair[1];
                if (pair[0].startsWith("data.")) {
                    data.put(pair[0].substring(5), value);
                    arguments.put("data", data);
                } else {
                    arguments.put(pair[0], value);
                }
            }
            System.out.println("> " + line + "\n  answer: " + j_2.fromDart(words[0], words[1], arguments));
            Notification n = host.notification();
            j_2.toDart.forEach(sent -> System.out.println("  to Dart: " + sent));
            j_2.toDart.clear();
            if (n == null) {
                System.out.println("  notification: none");
            } else {
                System.out.print("  notification: " + n.extras.get(Notification.EXTRA_TITLE) + " | " + n.extras.get(Notification.EXTRA_TEXT) + " |");
                for (Notification.Action action : n.actions) {
                    System.out.print(" [" + action.title + "]");
                }
                System.out.println();
            }
        }
    }
}
