// Stand-in for the audio player library: the track selections type.
package c.e.a.b.s0;

public class h_2 {}
