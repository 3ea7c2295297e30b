// Stand-in for Google Mobile Ads' AdSize (not served here): ads never fill.
package com.google.android.gms.ads;

/**
 * A banner size in dp. isAnchoredAdaptive marks an anchored adaptive size.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    public boolean isAnchoredAdaptive;

    /** The size is not kept: no ad is ever laid out in it. */
    public AdSize(int width, int height) {
    }
}
