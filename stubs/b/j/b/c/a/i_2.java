// Stand-in for Google Mobile Ads' AdView (not served here): ads never fill, the banner stays empty.
package b.j.b.c.a;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;

/**
 * A banner view. a(AdRequest) is loadAd: no ad comes, so the view stays empty and its listener's
 * e() (onAdLoaded) is never called.
 */
public class i_2 extends FrameLayout {

    public i_2(Context context) {
        super(context);
    }

    // Size, unit id and listener are not kept: no ad comes to be sized, matched or reported.
    public void setAdSize(g_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c adListener) {
    }

    public void a(AdRequest adRequest) {
        // No fill: nothing is added and the listener is not told of a loaded ad.
    }
}
