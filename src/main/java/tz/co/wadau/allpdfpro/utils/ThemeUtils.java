/*
 * Switches the app's night mode to match the stored preference.
 */
package tz.co.wadau.allpdfpro.utils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

public class ThemeUtils {

    /**
     * Applies the stored night-mode preference to the app's DayNight theme. A change of mode
     * recreates the running activities, so the viewer reloads with its new setting.
     */
    public static void setTheme(Activity activity) {
        // Night mode stays off until prefs_night_mode_enabled is set. The mode is process-wide, so
        // the activity is used only to reach the preferences.
        boolean nightModeEnabled = PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("prefs_night_mode_enabled", false);
        AppCompatDelegate.setDefaultNightMode(nightModeEnabled ?
                AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
