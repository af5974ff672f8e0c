// Stand-in for the audio player library (a device: it keeps state and plays nothing).
package c.e.a.b;

import c.e.a.b.q0.l_2;

public class g0 {
    public float volume = 1f;
    public boolean playWhenReady;
    public boolean stopped;
    public boolean released;
    public l_2 source;
    public x.b_2 listener;

    public void a(float volume) { this.volume = volume; }

    public void b(boolean playWhenReady) { this.playWhenReady = playWhenReady; }

    public boolean m() { return playWhenReady; }

    public void a(boolean reset) { stopped = true; }

    public void p() { released = true; }

    public void a(x.b_2 listener) { this.listener = listener; }

    public void a(l_2 source) {
        this.source = source;
        stopped = false;
    }
}
