// Stand-in for the audio player library: the player's event listener b_2.
package c.e.a.b;

public interface x {
    interface b_2 {
        void a(boolean playWhenReady, int state);
        void c(int repeatMode);
        void a(int reason);
        void a(h0 timeline, Object manifest, int reason);
        void a(boolean isLoading);
        void a(w parameters);
        void a(c.e.a.b.q0.d0 groups, c.e.a.b.s0.h_2 selections);
        void a();
        void a(h_2 error);
    }
}
