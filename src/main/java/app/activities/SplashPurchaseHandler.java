/*
 * Billing result callback for the splash screen: it saves REMOVE_ADS as true when an item with the
 * premium product id has a true status, then moves on to the next screen.
 */
package app.activities;

import com.minovan.sticky.ui.activities.SplashScreen;

import app.billing.BillingItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SplashPurchaseHandler extends Lambda implements Function1 {

    public final SplashScreen splashScreen;

    public SplashPurchaseHandler(SplashScreen screen) {
        super(1);
        this.splashScreen = screen;
    }

    @Override
    public Object invoke(Object obj) {
        List<BillingItem> billingItems = (List) obj;
        // A null list only skips this check; the navigation below still happens.
        if (billingItems != null) {
            SplashScreen screen = this.splashScreen;
            for (BillingItem billingItem : billingItems) {
                if (Intrinsics.areEqual(billingItem.productId, "com.minovan.sticky_premium") && billingItem.status) {
                    screen.getAppPrefs().preferences.edit().putBoolean("REMOVE_ADS", true).apply();
                }
            }
        }
        SplashScreen nextScreen = this.splashScreen;
        // navigateNext is called once, after all items are checked, whatever the purchase result.
        nextScreen.navigateNext();
        return Unit.INSTANCE;
    }
}
