// Stand-in for the audio player library (a device: it keeps state and plays nothing).
// The listener's default bodies: each does nothing.
package c.e.a.b;

public class y {
    public static void a(x.b_2 l, boolean playWhenReady, int state) {}
    public static void a(x.b_2 l, int repeatMode) {}
    public static void b(x.b_2 l, int reason) {}
    public static void a(x.b_2 l, h0 timeline, Object manifest, int reason) {}
    public static void a(x.b_2 l, boolean isLoading) {}
    public static void a(x.b_2 l, w playbackParameters) {}
    public static void a(x.b_2 l, c.e.a.b.q0.d0 trackGroups, c.e.a.b.s0.h_2 trackSelections) {}
    public static void a(x.b_2 l) {}
}
