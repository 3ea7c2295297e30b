// Stand-in for Huawei HMF tasks' TaskExecutors (not served here), under the scrambled names the
// app's files use: a_4 = the singleton, d = the UI-thread executor (TaskExecutors.uiThread()).
package b.k.b.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class g_2 {

    public static final g_2 a_4 = new g_2();

    /** Runs each command on the main thread, posted to a Handler on the main Looper. */
    public final Executor d;

    private g_2() {
        d = command -> new Handler(Looper.getMainLooper()).post(command);
    }
}
