// Stand-in for Kotlin's null checks.
package h.n.c;

public class f_2 {
    /** A parameter that must not be null. */
    public static void d(Object value, String name) {
        if (value == null) throw new IllegalArgumentException(name);
    }

    /** An expression that must not be null. */
    public static void a(Object value, String expression) {
        if (value == null) throw new IllegalStateException(expression);
    }

    public static void a() { throw new NullPointerException(); }
}
