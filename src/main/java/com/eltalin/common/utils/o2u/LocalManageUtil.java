/*
 * Stores two values through SharePreferenceUtils: the chosen language number and the system locale
 * string. getSetLanguageLocale turns the number into a Locale and falls back to the saved system
 * locale. setLocal applies that Locale to a screen's base context, and setApplicationLanguage
 * applies it to the application's resources. Saving a choice updates the application at once,
 * while screens pick it up when their context is next attached.
 */
package com.eltalin.common.utils.o2u;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;

import java.util.Locale;

/**
 * Keeps the app language: the choice made in LanguageActivity (0 follows the system, 1 Chinese,
 * 2 English, 3 Khmer, 4 Lao, 5 Uyghur, 6 Japanese) and the system language, both in the app's store,
 * and applies it to the application and to each screen's context.
 */
public class LocalManageUtil {

    private static final String KEY_SELECT_LANGUAGE = "selectLanguage";
    private static final String KEY_SYSTEM_LANGUAGE = "systemCurrentLanguage";

    /**
     * The language the user chose, 0 when none was chosen.
     */
    public static int getSelectLanguage(Context context) {
        return new SharePreferenceUtils(context).getInt(KEY_SELECT_LANGUAGE, 0);
    }

    public static void saveSelectLanguage(Context context, int select) {
        new SharePreferenceUtils(context).putInt(KEY_SELECT_LANGUAGE, select);
        setApplicationLanguage(context);
    }

    /**
     * Keeps the system's own language, read before the app's choice is laid over the configuration.
     */
    public static void saveSystemCurrentLanguage(Context context) {
        // Stored as Locale.toString, e.g. "zh_CN", which getSystemLocale splits back apart;
        // Resources.getSystem gives the system's configuration, not the app's overridden one.
        new SharePreferenceUtils(context).putString(KEY_SYSTEM_LANGUAGE,
                Resources.getSystem().getConfiguration().locale.toString());
    }

    public static Locale getSystemLocale(Context context) {
        String saved = new SharePreferenceUtils(context).getString(KEY_SYSTEM_LANGUAGE, "");
        if (saved.length() == 0) {
            return Resources.getSystem().getConfiguration().locale;
        }
        // Only language and country survive: "en_US" gives Locale("en", "US"), "ja" gives
        // Locale("ja"), and anything after a second underscore is dropped.
        String[] parts = saved.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public static Locale getSetLanguageLocale(Context context) {
        switch (getSelectLanguage(context)) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.ENGLISH;
            case 3:
                return new Locale("km");
            case 4:
                return new Locale("lo");
            case 5:
                return new Locale("ug");
            case 6:
                return Locale.JAPANESE;
            // 0, and any number outside 1 to 6, follows the system locale.
            default:
                return getSystemLocale(context);
        }
    }

    /**
     * A context on the chosen language, for attachBaseContext.
     */
    public static Context setLocal(Context context) {
        Locale locale = getSetLanguageLocale(context);
        // Also changes the process-wide default Locale, which String.format and similar calls use.
        Locale.setDefault(locale);
        // Works on a copy, so the original context's configuration is left untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Lays the chosen language over the application's resources.
     */
    public static void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        // This configuration object is changed in place and then pushed back with
        // updateConfiguration.
        Configuration configuration = resources.getConfiguration();
        Locale locale = getSetLanguageLocale(context);
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The system configuration changed (e.g. its language): keep the new system language and
     * apply the app's choice again.
     */
    public static void onConfigurationChanged(Context context) {
        saveSystemCurrentLanguage(context);
        setApplicationLanguage(context);
    }
}
