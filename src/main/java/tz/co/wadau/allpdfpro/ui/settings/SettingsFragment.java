/*
 * Shows the preference screen inflated from R.xml.preferences. Between onResume and onPause it
 * listens to the shared preferences, so a change of the language key is applied to the host
 * activity right away.
 */
package tz.co.wadau.allpdfpro.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.utils.LocaleUtils;

/**
 * The viewer's settings (stay awake, remember the last page, auto full screen) and the app's
 * language, which applies at once.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered here and removed in onPause, so changes reach this fragment
        // only while it is on screen, when requireActivity below has an activity.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (LocaleUtils.LANGUAGE.equals(key)) {
            LocaleUtils.updateAppLanguage(requireActivity());
        }
    }
}
