/*
 * Checks that a purchase whose signature fails verification leaves ads enabled, shows the
 * invalid-purchase toast and starts no further screen. The splash screen is built with the intro
 * marked done. The test then hands the purchase straight to its billing manager's handlePurchases,
 * with no billing service involved.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.settings.AppSettings;

import com.android.billingclient.api.Purchase;
import com.minovan.sticky.Singletons;
import com.minovan.sticky.ui.activities.SplashScreen;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rule the start rests on: a purchase whose signature does not verify is not granted. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @After
    public void tearDown() throws Exception {
        // Clears the AppSettings singleton so the next test gets preferences bound to its own
        // Application.
        Singletons.reset(AppSettings.class);
    }

    @Test
    public void anUnverifiedPurchaseIsNotGranted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.getInstance(context);
        // apply writes to disk later but updates the in-memory preferences at once, so the splash
        // built next reads the flag.
        settings.preferences.edit().putBoolean("APP_INTRO_DONE", true).apply();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, new Intent(context, SplashScreen.class)).setup().get();
        // Drops any toast and the activity the splash started during setup, so the assertions
        // below see only what handlePurchases does.
        ShadowToast.reset();
        shadowOf(splash).getNextStartedActivity();

        // A purchased, acknowledged premium purchase whose signature string does not verify, so
        // the manager's own check is what rejects it.
        Purchase purchase = new Purchase("{\"productId\":\"com.minovan.sticky_premium\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"t\",\"acknowledged\":true}", "c2lnbmF0dXJl");
        splash.billingManager.handlePurchases(Collections.singletonList(purchase));

        assertFalse(settings.isAdsRemoved());
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        // The purchase handler is not told: it would have saved the flag and moved on again.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
