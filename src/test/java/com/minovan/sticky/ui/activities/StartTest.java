/*
 * Checks startup from the manifest's launcher entry: launch resolves MAIN/LAUNCHER, runs
 * SplashScreen and returns the intent the splash starts, and the tests check that this target
 * depends on the APP_INTRO_DONE preference. The first-run test also renders the intro window with
 * native graphics and writes it as a PNG.
 */
package com.minovan.sticky.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.settings.AppSettings;

import com.minovan.sticky.Singletons;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The app starts as a phone starts it, from the launcher intent of the manifest. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @After
    public void tearDown() throws Exception {
        // Clears AppSettings so the flag the second test writes does not reach other tests.
        Singletons.reset(AppSettings.class);
    }

    /** Resolves MAIN/LAUNCHER with the package manager, runs the splash and returns what it opens. */
    static Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        // Fails if the manifest names any activity other than SplashScreen as the launcher.
        assertEquals(SplashScreen.class.getName(), info.activityInfo.name);
        // Makes the intent explicit so Robolectric can build SplashScreen from it as a launcher
        // would start it.
        main.setClassName(context, info.activityInfo.name);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, main).setup().get();
        // The splash must finish at once; its next started activity is where it routes.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheIntroAndSavesAScreenshot() throws Exception {
        Intent next = launch();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());

        // visible() attaches and lays out the decor view, giving it a non-zero size; createBitmap
        // throws on zero width or height.
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class, next).setup().visible();
        View root = intro.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory of the test run.
        File file = new File("target/screenshots/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }

    @Test
    public void onceTheIntroIsDoneTheMainMenuOpens() {
        // apply writes to disk later but updates the in-memory preferences at once, so the splash
        // already sees the flag.
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putBoolean("APP_INTRO_DONE", true).apply();
        assertEquals(MainMenu.class.getName(), launch().getComponent().getClassName());
    }
}
