/*
 * Opens the intro with the launch intent StartTest builds and presses its done button. The test
 * then checks that APP_INTRO_DONE goes from false to true in AppSettings' preferences, that
 * MainMenu is started next and that the intro finishes.
 */
package com.minovan.sticky.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.settings.AppSettings;

import com.minovan.sticky.Singletons;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Done on the intro the splash opens saves the flag and opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @After
    public void tearDown() throws Exception {
        Singletons.reset(AppSettings.class);
    }

    @Test
    public void doneSavesTheFlagAndOpensTheMainMenu() {
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, StartTest.launch()).setup().get();
        // A fresh settings store must not have the flag yet, or the later check would prove
        // nothing.
        assertFalse(settings.preferences.getBoolean("APP_INTRO_DONE", false));

        // The done control carries the platform id button1.
        intro.findViewById(android.R.id.button1).performClick();

        assertTrue(settings.preferences.getBoolean("APP_INTRO_DONE", false));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
