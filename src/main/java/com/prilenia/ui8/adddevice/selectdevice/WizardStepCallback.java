/*
 * Callback that receives the wizard parameters once a wizard is chosen.
 */
package com.prilenia.ui8.adddevice.selectdevice;

import com.prilenia.ui8.adddevice.WizardParameters;

public interface WizardStepCallback
{
    void onWizardSelected(WizardParameters parameters);
}
