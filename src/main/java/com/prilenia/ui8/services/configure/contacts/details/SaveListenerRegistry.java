/*
 * Adds and removes listeners told when a save starts or ends.
 */
package com.prilenia.ui8.services.configure.contacts.details;

public interface SaveListenerRegistry {

    void addSaveListener(SaveStateListener listener);
    void removeSaveListener(SaveStateListener listener);

}
