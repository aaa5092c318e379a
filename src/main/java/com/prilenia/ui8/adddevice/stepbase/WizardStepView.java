/*
 * The calls a step presenter makes on its screen: show the step, and update the countdown.
 */
package com.prilenia.ui8.adddevice.stepbase;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;

public interface WizardStepView extends BaseView {

    void showStep(BaseStepItem item);

    /**
     * Gets the minutes and seconds split by startCountdown, and 0, 0 when the countdown finishes.
     */
    void updateCountdown(int minutes, int seconds);
}
