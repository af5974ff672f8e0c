// Stand-in for the audio player library: the timeline type.
package c.e.a.b;

public class h0 {}
