// Stand-in for Google Mobile Ads internals (not served here): holds what App.onCreate touches, does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Flag registry. INITIALIZATION_ENABLED is off, so App.onCreate takes the "initialization unavailable"
 * branch, which is what this stand-in is.
 */
public final class FlagRegistry {

    public static final Flag<Boolean> INITIALIZATION_ENABLED = new Flag<>(Boolean.FALSE);

    public static void a(Context context) {
    }
}
