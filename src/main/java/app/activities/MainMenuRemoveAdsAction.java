/*
 * No-argument action that starts the remove-ads purchase for the held main menu and returns Unit;
 * it serves as the premium dialog's upgrade action.
 */
package app.activities;

import com.minovan.sticky.ui.activities.MainMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainMenuRemoveAdsAction extends Lambda implements Function0 {

    public final MainMenu mainMenu;

    public MainMenuRemoveAdsAction(MainMenu menu) {
        super(0);
        this.mainMenu = menu;
    }

    @Override
    public Object invoke() {
        MainMenu.purchaseRemoveAds(this.mainMenu);
        return Unit.INSTANCE;
    }
}
