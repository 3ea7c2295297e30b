/*
 * Full-screen callback that moves the intro screen on once the user closes its interstitial, by
 * calling finishIntro on the held activity.
 */
package app.activities;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.minovan.sticky.ui.activities.IntroActivity;

public final class IntroAdDismissCallback extends FullScreenContentCallback {

    public final IntroActivity activity;

    public IntroAdDismissCallback(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.activity.finishIntro();
    }
}
