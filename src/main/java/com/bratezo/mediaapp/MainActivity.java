package com.bratezo.mediaapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import f.a.e.a.j_2;

import java.util.HashMap;

import wakelock.WakelockPlugin;

public class MainActivity extends Activity {

    /**
     * The media channel: each Dart call starts MediaService with ACTION = the call's method; the
     * service sends "stopped" back on it.
     */
    public static j_2 channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        channel = new j_2("media");
        channel.a((call, result) -> {
            Intent intent = new Intent(this, MediaService.class);
            intent.putExtra("ACTION", call.method);
            intent.putExtra("name", (String) call.argument("name"));
            intent.putExtra("url", (String) call.argument("url"));
            intent.putExtra("data", (HashMap<String, Object>) call.argument("data"));
            startService(intent);
            result.a(null);
        });

        WakelockPlugin.registerWith(this);
    }
}
