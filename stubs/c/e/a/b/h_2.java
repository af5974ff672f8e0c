// Stand-in for the audio player library: the player error type.
package c.e.a.b;

public class h_2 {}
