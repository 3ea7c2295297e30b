/*
 * Exercises the settings screen by setting ListPreference values on its SettingsFragment and
 * pressing Back, then checking which activity Back starts. A changed language or night mode must
 * lead to MainMenu started with FLAG_ACTIVITY_CLEAR_TASK, while an untouched screen only finishes;
 * the night-mode case goes on to build that MainMenu and read its window background.
 */
package com.minovan.sticky.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.preference.ListPreference;

import app.settings.AppSettings;

import com.minovan.sticky.R;
import com.minovan.sticky.Singletons;
import com.minovan.sticky.ui.fragments.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings screen the main menu opens; a change relaunches the main menu on Back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Runs before and after each test because AppCompatDelegate's default night mode is
     * process-wide and AppSettings is held through Singletons, so a mode set here would otherwise
     * reach other tests.
     */
    @Before
    @After
    public void reset() throws Exception {
        Singletons.reset(AppSettings.class);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static SettingsActivity open() {
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(context, SettingsActivity.class)).setup().get();
    }

    @Test
    public void aChangeRelaunchesTheMainMenuOnBack() {
        SettingsActivity settings = open();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        ListPreference language = fragment.findPreference("LANGUAGE");
        language.setValue("de");
        // setValue stores the choice, and this assert shows AppSettings reads it back at once.
        assertEquals("de", AppSettings.getInstance(settings).getLanguage());

        settings.onBackPressed();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        // The flag means MainMenu replaces the whole task rather than sitting on top of the
        // settings screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void noChangeJustFinishes() {
        SettingsActivity settings = open();

        settings.onBackPressed();

        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void nightModeOnDrawsTheMainMenuDarkAndOffLight() {
        // "2" is checked first and "1" second, so the second run must also undo the first mode,
        // not only set its own.
        assertTrue(mainMenuBackgroundLuminanceAfter("2") < 0.2);
        assertTrue(mainMenuBackgroundLuminanceAfter("1") > 0.8);
    }

    /** Sets the night mode on the settings screen (made again in that mode) and opens the main menu that Back starts. */
    private static float mainMenuBackgroundLuminanceAfter(String nightMode) {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup();
        SettingsFragment fragment = (SettingsFragment) settings.get().getSupportFragmentManager().findFragmentById(R.id.settings);
        ((ListPreference) fragment.findPreference("NIGHT_MODE")).setValue(nightMode);
        // Idles so work posted by the preference change runs before Back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        settings.get().onBackPressed();
        Intent next = shadowOf(settings.get()).getNextStartedActivity();
        // The settings screen is torn down before MainMenu is built, and MainMenu after it is
        // read, so neither stays alive into the next run.
        settings.pause().stop().destroy();
        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class, next).setup();
        // The cast fails unless the window background is a plain ColorDrawable; luminance runs
        // from 0 for black to 1 for white.
        float luminance = Color.luminance(((ColorDrawable) menu.get().getWindow().getDecorView().getBackground()).getColor());
        menu.pause().stop().destroy();
        return luminance;
    }
}
