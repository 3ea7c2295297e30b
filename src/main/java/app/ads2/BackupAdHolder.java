/*
 * Keeps one interstitial ad in a public static field that any caller can read or replace.
 */
package app.ads2;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class BackupAdHolder {
    public static InterstitialAd interstitialAd;
}
