package com.prilenia.ui8.adddevice;

/**
 * Told which of a device's wizards the user picked.
 */
public interface WizardStepListener {
    void onStepSelected(WizardParameters parameters, int index);
}
