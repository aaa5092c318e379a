/*
 * Declares the calls made on the wizard's parent screen: checks for proceeding and testing, hiding
 * progress, and moving to the next or previous step.
 */
package com.prilenia.ui8.adddevice.wizard.parent;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.adddevice.wizard.WizardCommandView;
import com.prilenia.ui8.adddevice.wizard.WizardView;

public interface WizardParentView extends Presenter, WizardCommandView, WizardView {
    boolean canProceed();

    void hideProgress();

    boolean isTesting();

    void showNextStep();

    void showPreviousStep();
}
