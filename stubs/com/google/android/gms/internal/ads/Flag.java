// Stand-in for Google Mobile Ads internals (not served here): a flag with its default value.
package com.google.android.gms.internal.ads;

public final class Flag<T> {

    final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
