package app.activities;

import com.minovan.sticky.ui.activities.MainMenu;

public final class MainMenuDialogListener implements b.n.a.d.a {

    public final MainMenu mainMenu;

    public MainMenuDialogListener(MainMenu menu) {
        this.mainMenu = menu;
    }

    /**
     * The cast assumes the dialog is a b.n.a.d; it is handled before the interstitial check.
     */
    @Override
    public final void a(b.n.a.g.a dialog, int which) {
        ((b.n.a.d) dialog).a();
        this.mainMenu.showInterstitialIfNeeded();
    }
}
