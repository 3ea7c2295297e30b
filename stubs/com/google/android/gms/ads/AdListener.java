// Stand-in for Google Mobile Ads' AdListener (not served here): ads never fill, so onAdLoaded() is never called.
package com.google.android.gms.ads;

/**
 * Banner events.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
