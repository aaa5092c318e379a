package com.prilenia.ui8.adddevice;

/**
 * Starts the setup of a device that has no wizard steps of its own.
 */
public interface WizardLauncher {
    void launch(WizardParameters parameters);
}
