package com.bratezo.mediaapp;

import com.google.firebase.FirebaseApp;

import io.flutter.app.FlutterApplication;

public final class MyApplication extends FlutterApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Base class setup runs first; FirebaseApp.initializeApp then gets this application.
        FirebaseApp.initializeApp(this);
    }
}
