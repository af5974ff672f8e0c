// Stand-in for the audio player library: the listener's default bodies, each doing nothing.
package c.e.a.b;

public class y {
    public static void a(x.b_2 l, boolean z, int i) {}
    public static void a(x.b_2 l, int i) {}
    public static void b(x.b_2 l, int i) {}
    public static void a(x.b_2 l, h0 h, Object o, int i) {}
    public static void a(x.b_2 l, boolean z) {}
    public static void a(x.b_2 l, w p) {}
    public static void a(x.b_2 l, c.e.a.b.q0.d0 d, c.e.a.b.s0.h_2 h) {}
    public static void a(x.b_2 l) {}
}
