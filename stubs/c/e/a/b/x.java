// Stand-in for the audio player library (a device: it keeps state and plays nothing).
package c.e.a.b;

public interface x {
    /** The player's event listener. */
    interface b_2 {
        void a(boolean playWhenReady, int state);
        void c(int repeatMode);
        void a(int reason);
        void a(h0 timeline, Object manifest, int reason);
        void a(boolean isLoading);
        void a(w playbackParameters);
        void a(c.e.a.b.q0.d0 trackGroups, c.e.a.b.s0.h_2 trackSelections);
        void a();
        void a(h_2 error);
    }
}
