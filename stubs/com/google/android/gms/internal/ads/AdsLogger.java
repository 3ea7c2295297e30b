// Stand-in for Google Mobile Ads' internal logger (not served here).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLogger {

    private static final String TAG = "Ads";

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
