package com.minovan.sticky.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.preference.ListPreference;

import app.settings.AppSettings;

import com.minovan.sticky.R;
import com.minovan.sticky.Singletons;
import com.minovan.sticky.ui.fragments.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11: the settings screen the main menu opens; a change relaunches the main menu on Back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void tearDown() throws Exception {
        Singletons.reset(AppSettings.class);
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
        assertEquals("de", AppSettings.getInstance(settings).getLanguage());

        settings.onBackPressed();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void noChangeJustFinishes() {
        SettingsActivity settings = open();

        settings.onBackPressed();

        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(settings.isFinishing());
    }
}
