/*
 * Links the main menu's navigation drawer to its toolbar, so the toolbar's navigation button opens
 * and closes the drawer.
 */
package app.activities;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.minovan.sticky.R;
import com.minovan.sticky.ui.activities.MainMenu;

public final class MainMenuDrawerToggle extends ActionBarDrawerToggle {

    public MainMenuDrawerToggle(MainMenu mainMenu, DrawerLayout drawerLayout, Toolbar toolbar) {
        // The two strings describe the open and close actions for accessibility.
        super(mainMenu, drawerLayout, toolbar, R.string.home_navigation_drawer_open, R.string.home_navigation_drawer_close);
    }
}
