/*
 * Callback that receives the user's billing items for the main menu. It records an owned premium
 * product in preferences and then, if ads count as removed, switches the menu to its premium look.
 */
package app.activities;

import android.view.MenuItem;

import com.minovan.sticky.R;
import com.minovan.sticky.ui.activities.MainMenu;

import app.billing.BillingItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class MainMenuPurchaseHandler extends Lambda implements Function1 {

    public final MainMenu mainMenu;

    public MainMenuPurchaseHandler(MainMenu menu) {
        super(1);
        this.mainMenu = menu;
    }

    @Override
    public Object invoke(Object obj) {
        List<BillingItem> billingItems = (List) obj;
        if (billingItems != null) {
            MainMenu menu = this.mainMenu;
            for (BillingItem billingItem : billingItems) {
                // Only an item whose product id matches the premium id and whose status is true
                // sets REMOVE_ADS; nothing here ever writes false.
                if (Intrinsics.areEqual(billingItem.productId, "com.minovan.sticky_premium") && billingItem.status) {
                    menu.getPrefs().preferences.edit().putBoolean("REMOVE_ADS", true).apply();
                }
            }
        }
        // This check runs even when the list is null, so a flag saved earlier still hides the ads.
        MainMenu premiumMenu = this.mainMenu;
        if (premiumMenu.getPrefs().isAdsRemoved()) {
            // 8 is View.GONE, which hides the ad container.
            premiumMenu.getBinding().appBar.content.adContainer.setVisibility(8);
            MenuItem findItem = premiumMenu.getBinding().navView.getMenu().findItem(R.id.menu_remove_ads);
            findItem.setEnabled(false);
            // An alpha of 130 on the 0 to 255 scale dims the icon to about half opacity.
            findItem.getIcon().setAlpha(130);
            premiumMenu.onPremiumActivated();
        }
        return Unit.INSTANCE;
    }
}
