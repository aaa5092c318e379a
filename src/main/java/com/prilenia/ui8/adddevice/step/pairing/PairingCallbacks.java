/*
 * View operations PairingPresenter calls during pairing: show a detection percentage, show an
 * error, hide retry.
 */
package com.prilenia.ui8.adddevice.step.pairing;

import com.prilenia.ui8.adddevice.stepbase.WizardStepView;

public interface PairingCallbacks extends WizardStepView {

    public void showDetectionProgress(int progress);

    public void showError();

    public void hideRetry();
}
