/*
 * When the main menu's interstitial is closed, this clears the shared InterstitialAdHolder slot
 * and then notifies the menu through onInterstitialClosed.
 */
package app.activities;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.minovan.sticky.ui.activities.MainMenu;

import app.ads2.InterstitialAdHolder;

public final class MainMenuAdDismissCallback extends FullScreenContentCallback {

    public final MainMenu mainMenu;

    public MainMenuAdDismissCallback(MainMenu menu) {
        this.mainMenu = menu;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing the slot first means any code that reads the holder afterwards finds no ad.
        InterstitialAdHolder.interstitialAd = null;
        this.mainMenu.onInterstitialClosed();
    }
}
