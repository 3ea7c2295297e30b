// Stand-in for Google Mobile Ads' AdView (not served here): ads never fill, the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view. loadAd gets no ad, so the view stays empty and its listener's onAdLoaded() is never
 * called.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    // Size, unit id and listener are not kept: no ad comes to be sized, matched or reported.
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
        // No fill: nothing is added and the listener is not told of a loaded ad.
    }
}
