package com.prilenia.ui8.adddevice;

/**
 * Host of a manual wizard step (a parent fragment or the activity). The step reports through it
 * that it is done or that the device was saved.
 */
public interface WizardListener {

    void showNextStep();

    void showSaved();
}
