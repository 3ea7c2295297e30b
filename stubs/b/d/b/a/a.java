// Stand-in for R8's GeneratedOutlineSupport (build-tool code, not a served library).
package b.d.b.a;

public final class a {

    /** Capacity hint: the length of String.valueOf(s) plus n. */
    public static int H(String s, int n) {
        return String.valueOf(s).length() + n;
    }
}
