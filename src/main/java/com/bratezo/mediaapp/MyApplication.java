package com.bratezo.mediaapp;

import c.e.c.c_2;

import f.a.c.a_2;

public final class MyApplication extends a_2 {

    @Override
    public void onCreate() {
        super.onCreate();
        // Base class setup runs first; c_2.b then gets this application.
        c_2.b(this);
    }
}
