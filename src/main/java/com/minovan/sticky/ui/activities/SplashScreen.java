/*
 * onCreate only sets up the layout, the settings and billing; control comes back through
 * SplashPurchaseHandler, which calls navigateNext, where the intro flag picks the next screen.
 */
package com.minovan.sticky.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.activities.SplashNavigationRunnable;
import app.activities.SplashPurchaseHandler;
import app.billing.BillingManager;
import app.billing.PremiumProducts;
import app.settings.AppSettings;

import com.minovan.sticky.R;

/**
 * Launcher. Checks the owned purchases, then moves on: to the intro until it has been done once,
 * else to the main menu. SplashPurchaseHandler calls navigateNext once billing has answered.
 */
public final class SplashScreen extends AppCompatActivity {

    private AppSettings appPrefs;

    public BillingManager billingManager;

    public final AppSettings getAppPrefs() {
        return this.appPrefs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Set before the billing manager, whose setup may answer at once.
        this.appPrefs = AppSettings.getInstance(this);
        // No licence key is held here, so no purchase passes the signature check.
        this.billingManager = new BillingManager(this, "", PremiumProducts.premiumProductIds, new SplashPurchaseHandler(this));
    }

    public final void navigateNext() {
        // Reads the flag straight from the settings' preferences; a missing key counts as false,
        // so a fresh install always goes to the intro.
        if (!getAppPrefs().preferences.getBoolean("APP_INTRO_DONE", false)) {
            startActivity(new Intent(this, IntroActivity.class));
            // finish takes the splash off the back stack, so pressing back in the intro does not
            // return here.
            finish();
        } else {
            // Billing may answer off the main thread.
            runOnUiThread(new SplashNavigationRunnable(this));
        }
    }
}
