// Stand-in for Google Play services' ObjectWrapper (not served here).
package b.j.b.c.d;

public final class b_2<T> {

    /** Nothing unwraps it: the stand-in settings service ignores what it is handed. */
    public b_2(T wrapped) {
    }
}
