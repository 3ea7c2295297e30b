/*
 * Shows the settings screen and records in a static flag whether any setting changed; the
 * fragment's onSettingsChanged callback sets it. Leaving by back or home then clears the flag and
 * starts MainMenu with clear-top and clear-task flags, so the task restarts on a fresh main menu.
 * With no change, the screen simply closes.
 */
package com.minovan.sticky.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import app.ads.BaseAdActivity;

import com.minovan.sticky.R;
import com.minovan.sticky.ui.fragments.SettingsFragment;

public final class SettingsActivity extends BaseAdActivity implements SettingsFragment.OnChangeListener {
    /**
     * Static, so it outlives this instance; each exit path resets it to false before relaunching
     * MainMenu.
     */
    public static boolean returnToMainMenu;

    @Override
    public FrameLayout getBannerContainer() {
        // Returns null, so no banner container is supplied for this screen.
        return null;
    }

    @Override
    public void onBackPressed() {
        if (returnToMainMenu) {
            returnToMainMenu = false;
            Intent intent = new Intent(this, MainMenu.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.setttings);
    }

    @Override
    public void onSettingsChanged() {
        returnToMainMenu = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (returnToMainMenu) {
                returnToMainMenu = false;
                Intent intent = new Intent(this, MainMenu.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
