/*
 * Runs, under Robolectric, every service start the app has queued, delivering each intent to one
 * MediaService that is created on the first intent and kept in the service field for later calls.
 * The main looper is idled before draining so posted starts reach the queue, and after it so work
 * the service posts completes. notification() drains first, so it always reflects the latest
 * commands.
 */
package com.bratezo.mediaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;

/** Does under Robolectric what Android does for the app: carries out each service start on one MediaService. */
final class AndroidHost {
    ServiceController<MediaService> service;

    MediaService runStartedServices() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service == null) service = Robolectric.buildService(MediaService.class).create();
            service.withIntent(intent).startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return service == null ? null : service.get();
    }

    /** The foreground notification, or null when there is none. */
    Notification notification() {
        if (runStartedServices() == null || shadowOf(service.get()).isForegroundStopped()) return null;
        return shadowOf(service.get()).getLastForegroundNotification();
    }
}
