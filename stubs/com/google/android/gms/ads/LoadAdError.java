// Stand-in for Google Mobile Ads (not served here): ads never fill.
package com.google.android.gms.ads;

/**
 * Why an ad did not load; the app's callbacks only receive it.
 */
public class LoadAdError {
}
