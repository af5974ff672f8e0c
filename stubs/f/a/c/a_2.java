// Stand-in for the Flutter application base (the Flutter engine is a host that can't run here).
package f.a.c;

import android.app.Application;

public class a_2 extends Application {}
