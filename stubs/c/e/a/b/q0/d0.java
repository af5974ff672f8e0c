// Stand-in for the audio player library: the track groups type.
package c.e.a.b.q0;

public class d0 {}
