// Stand-in for Google Mobile Ads' internal logger (not served here).
package b.j.b.c.c;

import android.util.Log;

public final class l_2 {

    private static final String TAG = "Ads";

    public static void y2(String message) {
        Log.w(TAG, message);
    }

    public static void G2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
