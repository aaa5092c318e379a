/*
 * View contract for one command screen: show an action with icon and optional button, display a
 * seconds count, set the title and run an action.
 */
package com.prilenia.ui8.adddevice.wizard;

import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.VeraWizardCommandAction;

public interface WizardCommandView
{
    void showAction(String title, String subtitle, int position, int iconRes, String buttonLabel, boolean buttonVisible);
    void setCount(int seconds);
    void showTitle(String message);
    void runAction(VeraWizardCommandAction action);
}
