/*
 * Dialog button handler that closes the dialog and then lets the main menu decide whether to show
 * an interstitial.
 */
package app.activities;

import com.minovan.sticky.ui.activities.MainMenu;

public final class MainMenuDialogListener implements dev.shreyaspatil.MaterialDialog.AbstractDialog.OnClickListener {

    public final MainMenu mainMenu;

    public MainMenuDialogListener(MainMenu menu) {
        this.mainMenu = menu;
    }

    /**
     * The dialog is dismissed before the interstitial check.
     */
    @Override
    public final void onClick(dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface dialog, int which) {
        dialog.dismiss();
        // Whether an ad actually appears is decided inside showInterstitialIfNeeded, not here.
        this.mainMenu.showInterstitialIfNeeded();
    }
}
