// Stand-in for Google Mobile Ads' AdSize (not served here): ads never fill.
package b.j.b.c.a;

/**
 * A banner size in dp. a_4 is BANNER, i is INVALID; n marks an anchored adaptive size.
 */
public final class g_2 {

    public static final g_2 a_4 = new g_2(320, 50);
    public static final g_2 i = new g_2(0, 0);

    public boolean n;

    /** The size is not kept: no ad is ever laid out in it. */
    public g_2(int width, int height) {
    }
}
