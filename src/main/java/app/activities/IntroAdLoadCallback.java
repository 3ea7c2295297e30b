package app.activities;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.minovan.sticky.ui.activities.IntroActivity;

/**
 * Stores the loaded interstitial on the intro screen.
 */
public final class IntroAdLoadCallback extends InterstitialAdLoadCallback {

    public final IntroActivity activity;

    public IntroAdLoadCallback(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // A failed load is ignored; the intro simply has no ad to show
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        this.activity.setInterstitialAd(ad);
        // Attached here so dismissing this particular ad continues the intro through finishIntro.
        ad.setFullScreenContentCallback(new IntroAdDismissCallback(this.activity));
    }
}
