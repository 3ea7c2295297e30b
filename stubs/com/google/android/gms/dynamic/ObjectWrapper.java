// Stand-in for Google Play services' ObjectWrapper (not served here).
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> {

    /** Nothing unwraps it: the stand-in settings service ignores what it is handed. */
    public ObjectWrapper(T wrapped) {
    }
}
