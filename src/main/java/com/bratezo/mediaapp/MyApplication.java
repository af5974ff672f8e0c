package com.bratezo.mediaapp;

import c.e.c.c_2;

import io.flutter.app.FlutterApplication;

public final class MyApplication extends FlutterApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Base class setup runs first; c_2.b then gets this application.
        c_2.b(this);
    }
}
