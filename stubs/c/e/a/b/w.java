// Stand-in for the audio player library: the playback parameters type.
package c.e.a.b;

public class w {}
