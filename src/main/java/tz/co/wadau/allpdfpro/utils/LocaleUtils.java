/*
 * Reads the language code saved under prefs_language and applies it to a context's resources and
 * to the JVM default locale. updateAppLanguage wraps this for a running activity and recreates the
 * activity only when its locale really changed, so its views reload with the new strings.
 */
package tz.co.wadau.allpdfpro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * Applies the language chosen in the settings (prefs_language, a language code), or the system's
 * language when none is chosen.
 */
public class LocaleUtils {

    public static final String LANGUAGE = "prefs_language";

    /** Sets the stored language on the context's resources and as the default locale. */
    public static void setUpLanguage(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString(LANGUAGE, "");
        // Resources.getSystem is not touched by updateConfiguration on the app's resources, so its
        // first locale is still the device's own.
        Locale locale = language.isEmpty()
                ? ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0)
                : new Locale(language);
        // The default locale also drives code that formats with it, such as the date text from
        // Utils.formatDateToHumanReadable.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Applies the stored language, and recreates the activity when that changes its language. */
    public static void updateAppLanguage(Activity activity) {
        Locale current = ConfigurationCompat.getLocales(activity.getResources().getConfiguration()).get(0);
        setUpLanguage(activity);
        // Choosing the language the activity already shows leaves the activity as it is instead of
        // recreating it.
        if (!current.equals(ConfigurationCompat.getLocales(activity.getResources().getConfiguration()).get(0))) {
            activity.recreate();
        }
    }
}
