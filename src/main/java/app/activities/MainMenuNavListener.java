package app.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;
import com.minovan.sticky.R;
import com.minovan.sticky.ui.activities.MainMenu;
import com.minovan.sticky.ui.activities.SettingsActivity;

import app.settings.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles drawer item taps; every branch ends by closing the drawers.
 */
public final class MainMenuNavListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainMenu mainMenu;

    public MainMenuNavListener(MainMenu menu) {
        this.mainMenu = menu;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_update) {
            MainMenu menu = this.mainMenu;
            try {
                // The market scheme opens the store app at this app's listing, identified by the
                // package name.
                menu.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", menu.getPackageName()))));
            } catch (Exception e) {
                // Falls back to the web store when no market app handles the link
                menu.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", menu.getPackageName()))));
            }
        } else if (itemId != R.id.nav_settings) {
            // Ids not listed here only close the drawers.
            switch (itemId) {
                case R.id.menu_feedback:
                    AppUtils.sendFeedback(this.mainMenu);
                    break;
                case R.id.menu_more:
                    MainMenu moreMenu = this.mainMenu;
                    Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    // 1208483840 is 0x48080000, made of FLAG_ACTIVITY_NO_HISTORY,
                    // FLAG_ACTIVITY_MULTIPLE_TASK and FLAG_ACTIVITY_NEW_DOCUMENT. The store
                    // therefore opens as a separate document and does not stay in history.
                    intent.addFlags(1208483840);
                    // Checking for a handler first avoids an exception when no app can open the
                    // link.
                    if (intent.resolveActivity(moreMenu.getPackageManager()) != null) {
                        moreMenu.startActivity(intent);
                        break;
                    } else {
                        // Duration 1 is Toast.LENGTH_LONG.
                        Toast.makeText(moreMenu, moreMenu.getString(R.string.no_play_store), 1).show();
                        break;
                    }
                case R.id.menu_privacy:
                    MainMenu privacyMenu = this.mainMenu;
                    String url = privacyMenu.getString(R.string.privacy_policy_url);
                    if (Intrinsics.areEqual(url == null ? null : Boolean.valueOf(url.startsWith("http")), (Object) Boolean.FALSE)) {
                        if (!(url == null ? null : Boolean.valueOf(url.startsWith("https"))).booleanValue()) {
                            url = Intrinsics.stringPlus("http://", url);
                        }
                    }
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(url));
                    // A failed launch shows the exception's message to the user instead of
                    // crashing.
                    try {
                        privacyMenu.startActivity(intent2);
                        break;
                    } catch (Exception e2) {
                        String localizedMessage = e2.getLocalizedMessage();
                        AppUtils.showMessage(privacyMenu, localizedMessage);
                        break;
                    }
                case R.id.menu_rate:
                    AppUtils.rateApp(this.mainMenu);
                    break;
                case R.id.menu_remove_ads:
                    MainMenu.purchaseRemoveAds(this.mainMenu);
                    break;
                case R.id.menu_share:
                    MainMenu shareMenu = this.mainMenu;
                    Intent intent3 = new Intent("android.intent.action.SEND");
                    intent3.setType("text/plain");
                    intent3.putExtra("android.intent.extra.SUBJECT", shareMenu.getString(R.string.app_name));
                    StringBuilder sb = new StringBuilder();
                    sb.append("https://play.google.com/store/apps/details?id=");
                    sb.append(shareMenu.getPackageName());
                    // The store link is followed by the platform line separator in the shared
                    // text.
                    sb.append(System.getProperty("line.separator"));
                    intent3.putExtra("android.intent.extra.TEXT", sb.toString());
                    shareMenu.startActivity(Intent.createChooser(intent3, "Share via"));
                    break;
            }
        } else {
            MainMenu settingsMenu = this.mainMenu;
            settingsMenu.startActivity(new Intent(settingsMenu, SettingsActivity.class));
        }
        this.mainMenu.getBinding().drawerLayout.closeDrawers();
        // Returning false leaves the tapped item unselected in the drawer.
        return false;
    }
}
