// Stand-in for Google Play services' ObjectWrapper (not served here).
package b.j.b.c.d;

public final class b_2<T> {

    private final T wrapped;

    public b_2(T wrapped) {
        this.wrapped = wrapped;
    }
}
