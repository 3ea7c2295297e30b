// Stand-in for Google Mobile Ads internals (not served here): the SDK's main-thread handler.
package b.j.b.c.f.a;

import android.os.Handler;
import android.os.Looper;

public final class wa0 {

    public static final Handler a = new Handler(Looper.getMainLooper());
}
