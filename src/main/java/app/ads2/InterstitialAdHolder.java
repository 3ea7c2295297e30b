/*
 * Keeps one interstitial ad and a show counter, starting at 1, in public static fields.
 */
package app.ads2;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdHolder {
    public static InterstitialAd interstitialAd;
    public static int showCount = 1;
}
