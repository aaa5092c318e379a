/*
 * Lets the presenter move past the CSA step or end the wizard.
 */
package com.prilenia.ui8.adddevice.security.csacode;

import com.prilenia.messaging.BaseView;

public interface CsaCodeView extends BaseView
{

    void openNextStep();
    void closeWizard();

}
