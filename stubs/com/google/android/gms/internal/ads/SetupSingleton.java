// Stand-in for Google Mobile Ads internals (not served here): holds what App.onCreate touches, does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class SetupSingleton {

    public static SetupSingleton instance;

    public void a(Context context, String appId) {
    }
}
