/*
 * Gives a host's wizard-level view and its per-command action view.
 */
package com.prilenia.ui8.adddevice.wizard;

public interface WizardViewProvider
{
    WizardView getWizardView();
    WizardCommandView getActionView();
}
