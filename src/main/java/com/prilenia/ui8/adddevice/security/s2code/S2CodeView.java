/*
 * Lets the presenter move forward, end the wizard, or read the typed key.
 */
package com.prilenia.ui8.adddevice.security.s2code;

import com.prilenia.messaging.BaseView;

public interface S2CodeView extends BaseView {
    void openNextStep();

    void closeWizard();

    Integer getEnteredCode();
}
