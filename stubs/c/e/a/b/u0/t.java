// Stand-in for the audio player library: the data source factory.
package c.e.a.b.u0;

public class t {
    public final String userAgent;

    public t(String userAgent) { this.userAgent = userAgent; }
}
