package com.bratezo.mediaapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import c.e.c.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromManifestAndMainActivityMakesTheMediaChannel() {
        MainActivity.channel = null;
        assertSame(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertSame(RuntimeEnvironment.getApplication(), c_2.defaultApp.context);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(MainActivity.channel);
    }
}
