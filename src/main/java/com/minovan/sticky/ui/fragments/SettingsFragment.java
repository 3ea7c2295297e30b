/*
 * Shows the preferences defined in R.xml.preferences and reacts to their changes. The change
 * listener is registered in onResume and removed in onPause, so edits only reach it while the
 * screen is in the foreground. Each change notifies a host activity that implements
 * OnChangeListener, and a NIGHT_MODE change also applies the new mode at once.
 */
package com.minovan.sticky.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceFragmentCompat;

import com.minovan.sticky.R;

/**
 * The app's settings: the language the context wrapper applies and the night mode. Every change
 * is reported to the host through OnChangeListener.
 */
public final class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    public interface OnChangeListener {
        void onSettingsChanged();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the listener is never left attached to the
        // shared preferences after the screen goes away.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A host that does not implement the interface is simply not told; the night mode below is
        // still applied.
        if (getActivity() instanceof OnChangeListener) {
            ((OnChangeListener) getActivity()).onSettingsChanged();
        }
        // Recreates the open screens in the chosen mode.
        if ("NIGHT_MODE".equals(key)) {
            // The preference is stored as a string and parsed to an int mode; a stored value that
            // is not a number would throw NumberFormatException here.
            AppCompatDelegate.setDefaultNightMode(Integer.parseInt(sharedPreferences.getString(key, "-1")));
        }
    }
}
