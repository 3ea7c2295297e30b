// Stand-in for Google Mobile Ads internals (not served here): the adapter creator App.onCreate passes on.
package com.google.android.gms.internal.ads;

public final class AdapterCreator {
}
