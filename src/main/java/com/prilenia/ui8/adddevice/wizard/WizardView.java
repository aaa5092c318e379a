/*
 * Wizard-level view contract: show a message by resource id, close a dialog, run or receive a
 * command, show an id-tagged prompt or input, and signal completion.
 */
package com.prilenia.ui8.adddevice.wizard;

import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.VeraWizardCommand;

public interface WizardView
{
    void showMessage3(int resId);
    void dismissDialog();
    void runCommand(VeraWizardCommand action);
    void showPrompt(String text, int id);
    void showInput(String text, int id);
    void showComplete();
    void onCommand(VeraWizardCommand command);
}
