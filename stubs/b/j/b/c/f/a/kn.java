// Stand-in for Google Mobile Ads internals (not served here): reads a flag's default value.
package b.j.b.c.f.a;

public final class kn {

    public static final kn a = new kn();

    public final Flags d = new Flags();

    public static final class Flags {

        public <T> T a(br<T> flag) {
            return flag.defaultValue;
        }
    }
}
