/*
 * Reads and writes a few keys of the default shared preferences. Companion holds the instances,
 * and getInstance passes it the application context when there is one. As a result, callers share
 * one preferences object and no activity is kept alive by it.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The app's settings, kept in its default shared preferences: the ads flag saved after a purchase,
 * the sticker slot picked on the pack screen, and the language and night mode of the settings
 * screen.
 */
public final class AppSettings {
    public static final Companion Companion = new Companion(null);

    public final SharedPreferences preferences;

    public AppSettings(Context context, DefaultConstructorMarker marker) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The application context is taken when there is one; while the application itself is being
     * attached it is not there yet, and the given context is used.
     */
    public static AppSettings getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        return Companion.getInstance(applicationContext != null ? applicationContext : context);
    }

    public boolean isAdsRemoved() {
        // Stays false until a purchase writes true under REMOVE_ADS; this class only reads the
        // key.
        return preferences.getBoolean("REMOVE_ADS", false);
    }

    public int getSelectedSticker() {
        // Slot 0 when nothing has been picked yet.
        return preferences.getInt("SELECTED_STICKER", 0);
    }

    public void setSelectedSticker(int position) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value from memory.
        preferences.edit().putInt("SELECTED_STICKER", position).apply();
    }

    /**
     * The language code chosen in the settings, or "" when none was chosen.
     */
    public String getLanguage() {
        return preferences.getString("LANGUAGE", "");
    }

    /**
     * An AppCompatDelegate night mode; kept as a string, as a list preference stores it.
     */
    public int getNightMode() {
        // An unset key parses as -1; a stored value that is not a number makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(preferences.getString("NIGHT_MODE", "-1"));
    }

    public static final class Companion extends SingletonHolder<AppSettings, Context> {

        public Companion(DefaultConstructorMarker marker) {
            super(context -> new AppSettings(context, null));
        }
    }
}
