// Stand-in for Google Mobile Ads internals (not served here): a flag with its default value.
package b.j.b.c.f.a;

public final class br<T> {

    final T defaultValue;

    public br(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
