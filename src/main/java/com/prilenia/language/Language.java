/*
 * Lists the app languages, each with a display-name string resource, a language code, a numeric id
 * and an enabled flag that decides whether LanguageDialog offers it.
 */
package com.prilenia.language;

import com.homeautomation.signature.R;

public enum Language {
    ENGLISH(R.string.ui7_english, "en", 1, true),
    SPANISH(R.string.ui7_spanish, "es", 18, true),
    FRENCH(R.string.ui7_french, "fr", 8, true),
    GERMAN(R.string.ui7_german, "de", 3, false),
    PORTUGUESE(R.string.ui7_portuguese, "pt", 4, false);
    
    Language(int nameResId, String code, int languageId, boolean enabled) {
        this.nameResId = nameResId;
        this.code = code;
        this.languageId = languageId;
        this.enabled = enabled;
    }
    
    /**
     * Linear search by numeric id; an unknown id falls back to ENGLISH instead of returning null.
     */
    public static Language fromId(int id) {
        for (Language l: Language.values()) {
            if (id == l.languageId) return l;
        }
        return ENGLISH;
    }

    /**
     * Matches the constant name ignoring case, so "spanish" gives SPANISH, but a code such as "es"
     * does not match and gives ENGLISH; a null name throws NullPointerException.
     */
    public static Language fromName(String name) {
        for (Language l: Language.values()) {
            if (name.equalsIgnoreCase(l.name())) return l;
        }
        return ENGLISH;
    }
    
    /* PUBLIC ***************************************************************************************/
    public String getCode() { return code; }
    
    public int getLanguageId() { return languageId; }
    
    public int getNameResId() { return nameResId; }
    
    public boolean isEnabled() { return enabled; }
    
    /* PRIVATE **************************************************************************************/
    private final int nameResId;
    private final String code;
    private final int languageId;
    private boolean enabled;
}
