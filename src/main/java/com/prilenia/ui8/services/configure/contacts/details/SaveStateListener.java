/*
 * Called with true when a save begins and false when it ends, on success or failure.
 */
package com.prilenia.ui8.services.configure.contacts.details;

public interface SaveStateListener {
    void onSavingChanged(boolean saving);
}
