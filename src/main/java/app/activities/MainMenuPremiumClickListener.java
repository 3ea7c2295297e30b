/*
 * Click handler for the main menu's premium view that opens the premium dialog with the upgrade
 * label, using MainMenuRemoveAdsAction as the action that starts the remove-ads purchase.
 */
package app.activities;

import android.view.View;

import com.minovan.sticky.R;
import com.minovan.sticky.ui.activities.MainMenu;

import app.settings.AppUtils;

public final class MainMenuPremiumClickListener implements View.OnClickListener {

    public final MainMenu mainMenu;

    public MainMenuPremiumClickListener(MainMenu menu) {
        this.mainMenu = menu;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showPremiumDialog(this.mainMenu, R.string.premium_member, R.string.premium_details, R.string.upgrade, new MainMenuRemoveAdsAction(this.mainMenu));
    }
}
