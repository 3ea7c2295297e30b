// Stand-in for Google Mobile Ads internals (not served here): holds what App.onCreate touches, does nothing.
package b.j.b.c.f.a;

import android.content.Context;

public final class f10 {

    public static f10 a;

    public void a(Context context, String appId) {
    }
}
