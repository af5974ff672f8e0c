// Stand-in for the Flutter application base (the Flutter engine is a host that can't run here).
package io.flutter.app;

import android.app.Application;

/**
 * No onCreate work; Flutter's initializes Flutter there.
 */
public class FlutterApplication extends Application {}
