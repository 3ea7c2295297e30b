/*
 * Interstitial load callback that puts a loaded ad into the shared static BackupAdHolder slot,
 * where AdShowRunnable later reads it.
 */
package app.activities;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads2.BackupAdHolder;

public final class AdLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // A failed load only logs, so the holder keeps whatever ad it already held.
        Log.e("AdLoad", "Failed");
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        BackupAdHolder.interstitialAd = ad;
    }
}
