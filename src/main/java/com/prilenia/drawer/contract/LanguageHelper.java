/*
 * Picks, stores and applies the app's display language. applyStoredLanguage chooses either the
 * saved or system language, or a fixed language from resources, then hands it to saveLanguage.
 * saveLanguage writes it to the "AppPreferences" file and pushes its locale into three contexts'
 * resources. All methods are static and share only that preference key.
 */
package com.prilenia.drawer.contract;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.language.Language;
import com.prilenia.util2.NumberUtils;

import java.util.Locale;

public final class LanguageHelper {

    public static Language getSavedLanguage(Context context) {
        String savedLanguage = null;
        
        // A null context skips the lookup and falls through to system detection.
        if (context != null && context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE) != null) {
            savedLanguage = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
                    .getString("SettingsLanguage", null);
        }

        if (savedLanguage == null) {
            return detectSystemLanguage();
        }

        return Language.fromName(savedLanguage);
    }

    private static Language detectSystemLanguage() {
        String systemLanguage = Locale.getDefault().getLanguage();
        // Languages are tried in declaration order, and the first whose code prefixes the system
        // language wins; an unmatched system language falls back to ENGLISH.
        for (Language language : Language.values()) {
            if (systemLanguage.toLowerCase().startsWith(language.getCode())) {
                return language;
            }
        }
        return Language.ENGLISH;
    }


    public static Context createLocalizedContext(Context context, Language language) {
        Resources resources = context.getResources();
        Locale locale = new Locale(language.getCode());
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Returns a new context built from the changed configuration, so only resources fetched
        // through the result are localized.
        return context.createConfigurationContext(configuration);
    }


    public static void applyStoredLanguage(Context context) {
        boolean hasLanguageSupport = context.getResources().getBoolean(R.bool.hasLanguageSupport);
        Language language;
        if (hasLanguageSupport) {
            language = getSavedLanguage(context);
        } else {
            String defaultLanguage = context.getResources().getString(R.string.pk_language);
            // When language support is off, the language comes from a resource id; a value that
            // doesn't parse as an int falls back to id 1.
            language = Language.fromId(NumberUtils.parseInt(defaultLanguage, 1));
        }

        // Storing even the fixed or detected language means later reads of "SettingsLanguage" find
        // a value.
        saveLanguage(context, language);
    }


    public static void saveLanguage(Context context, Language language) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit();
        editor.putString("SettingsLanguage", language.name());
        // apply writes to disk asynchronously, but the in-memory preferences are updated at once.
        editor.apply();
        applyLocale(context, language);
        // Updating the application-level contexts as well lets resources fetched through them
        // resolve in the new language too.
        applyLocale(HomeAutomationApplication.getApplication(), language);
        applyLocale(HomeAutomationApplication.getAppContext(), language);
    }


    public static Configuration withLocale(Configuration configuration, Language language) {
        Locale locale = new Locale(language.getCode());
        // Mutates and returns the same configuration so callers can chain it.
        configuration.setLocale(locale);
        return configuration;
    }


    private static void applyLocale(Context context, Language language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        withLocale(configuration, language);
        // Pushes the modified configuration back into these resources, keeping the current display
        // metrics.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
