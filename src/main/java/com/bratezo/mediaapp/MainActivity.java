/*
 * Opens the "media" method channel on creation and turns every Dart call on it into a MediaService
 * start carrying the name, url and data arguments, answering success before the service runs; it
 * then binds the wakelock plugin to this activity.
 */
package com.bratezo.mediaapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import wakelock.WakelockPlugin;

public class MainActivity extends Activity {

    /**
     * The media channel: each Dart call starts MediaService with ACTION = the call's method; the
     * service sends "stopped" back on it.
     */
    public static MethodChannel channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        channel = new MethodChannel("media");
        channel.setMethodCallHandler((call, result) -> {
            Intent intent = new Intent(this, MediaService.class);
            intent.putExtra("ACTION", call.method);
            intent.putExtra("name", (String) call.argument("name"));
            intent.putExtra("url", (String) call.argument("url"));
            // The cast selects putExtra's Serializable overload and fails unless data is a HashMap
            // or absent.
            intent.putExtra("data", (HashMap<String, Object>) call.argument("data"));
            startService(intent);
            result.success(null);
        });

        WakelockPlugin.registerWith(this);
    }
}
