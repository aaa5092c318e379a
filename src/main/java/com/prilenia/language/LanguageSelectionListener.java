/*
 * Receives the outcome of LanguageDialog: either a chosen language or a cancellation.
 */
package com.prilenia.language;

public interface LanguageSelectionListener {
    void onCancelled();
    void onLanguageSelected(Language language);
}
