/*
 * Runnable for the main menu that closes a pending progress dialog and then shows the ad held in
 * BackupAdHolder over the menu.
 */
package app.activities;

import com.minovan.sticky.ui.activities.MainMenu;

import app.ads2.BackupAdHolder;

public final class AdShowRunnable implements Runnable {

    public final b.l.a.ProgressDialog progressDialog;

    public final MainMenu mainMenu;

    public AdShowRunnable(b.l.a.ProgressDialog dialog, MainMenu menu) {
        this.progressDialog = dialog;
        this.mainMenu = menu;
    }

    @Override
    public final void run() {
        // The dialog can be null when none was shown, so it is checked before dismissing.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        // Without a loaded ad the screen is resumed directly
        if (BackupAdHolder.interstitialAd != null) {
            // The menu is passed as the activity that the full-screen ad is displayed over.
            BackupAdHolder.interstitialAd.show(this.mainMenu);
        } else {
            this.mainMenu.onResume();
        }
    }
}
