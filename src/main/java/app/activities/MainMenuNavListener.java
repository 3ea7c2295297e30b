/*
 * Handles navigation-drawer choices on the main menu. The update entry is checked first, settings
 * sit in the final else, and every other id goes through a switch; an id that none of these match
 * does nothing. Each path ends by closing the drawers and returning false.
 */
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

public final class MainMenuNavListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainMenu mainMenu;

    public MainMenuNavListener(MainMenu menu) {
        this.mainMenu = menu;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_update) {
            try {
                // Opens the app's own store page through the market scheme, built from the running
                // package name.
                this.mainMenu.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Intrinsics.stringPlus("market://details?id=", this.mainMenu.getPackageName()))));
            } catch (Exception e) {
                // Falls back to the web store when no market app handles the link
                this.mainMenu.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", this.mainMenu.getPackageName()))));
            }
        } else if (itemId != R.id.nav_settings) {
            switch (itemId) {
                case R.id.menu_feedback:
                    AppUtils.sendFeedback(this.mainMenu);
                    break;
                case R.id.menu_more:
                    Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    // The store opens as a separate document and does not stay in history.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    // resolveActivity returns null when no installed app can handle the view
                    // intent, so this case is checked up front instead of catching an exception.
                    if (intent.resolveActivity(this.mainMenu.getPackageManager()) != null) {
                        this.mainMenu.startActivity(intent);
                        break;
                    } else {
                        // With no handler, a long toast reports that no store is available.
                        Toast.makeText(this.mainMenu, this.mainMenu.getString(R.string.no_play_store), Toast.LENGTH_LONG).show();
                        break;
                    }
                case R.id.menu_privacy:
                    String url = this.mainMenu.getString(R.string.privacy_policy_url);
                    if (Intrinsics.areEqual(url == null ? null : Boolean.valueOf(url.startsWith("http")), Boolean.FALSE)) {
                        if (!(url == null ? null : Boolean.valueOf(url.startsWith("https"))).booleanValue()) {
                            url = Intrinsics.stringPlus("http://", url);
                        }
                    }
                    Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                    privacyIntent.setData(Uri.parse(url));
                    // Starting the view can throw when no app can open the address, and in that
                    // case the exception's message is shown instead.
                    try {
                        this.mainMenu.startActivity(privacyIntent);
                        break;
                    } catch (Exception e) {
                        String localizedMessage = e.getLocalizedMessage();
                        // getLocalizedMessage may return null, and that value is passed on
                        // unchanged.
                        AppUtils.showMessage(this.mainMenu, localizedMessage);
                        break;
                    }
                case R.id.menu_rate:
                    AppUtils.rateApp(this.mainMenu);
                    break;
                case R.id.menu_remove_ads:
                    MainMenu.purchaseRemoveAds(this.mainMenu);
                    break;
                case R.id.menu_share:
                    // The shared text is the app's store page followed by the platform line
                    // separator, with the app name as the subject.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.mainMenu.getString(R.string.app_name));
                    StringBuilder sb = new StringBuilder();
                    sb.append("https://play.google.com/store/apps/details?id=");
                    sb.append(this.mainMenu.getPackageName());
                    sb.append(System.getProperty("line.separator"));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                    // A chooser lets the user pick the receiving app each time.
                    this.mainMenu.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    break;
            }
        } else {
            this.mainMenu.startActivity(new Intent(this.mainMenu, SettingsActivity.class));
        }
        this.mainMenu.getBinding().drawerLayout.closeDrawers();
        // Returning false tells NavigationView not to show the tapped item as selected.
        return false;
    }
}
