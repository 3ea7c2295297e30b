/*
 * Runnable that leaves the splash screen and opens the main menu.
 */
package app.activities;

import android.content.Intent;

import com.minovan.sticky.ui.activities.MainMenu;
import com.minovan.sticky.ui.activities.SplashScreen;

public final class SplashNavigationRunnable implements Runnable {

    public final SplashScreen splashScreen;

    public SplashNavigationRunnable(SplashScreen screen) {
        this.splashScreen = screen;
    }

    @Override
    public final void run() {
        this.splashScreen.startActivity(new Intent(this.splashScreen, MainMenu.class));
        // Finishing the splash removes it from the back stack, so pressing back from the main menu
        // does not return to it.
        this.splashScreen.finish();
    }
}
