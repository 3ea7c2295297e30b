// Stand-in for Google Mobile Ads internals (not served here): holds what App.onCreate touches, does nothing.
package b.j.b.c.f.a;

import android.content.Context;

/**
 * Flag registry. c3 is off, so App.onCreate takes the "initialization unavailable" branch, which
 * is what this stand-in is.
 */
public final class jr {

    public static final br<Boolean> c3 = new br<>(Boolean.FALSE);

    public static void a(Context context) {
    }
}
