/*
 * View contract the step presenter drives: show the loaded pair of steps, and report a chosen step
 * index with its parameters.
 */
package com.prilenia.ui8.adddevice.selectdevice;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.adddevice.WizardParameters;

public interface WizardStepsView extends BaseView
{
    void onStepSelected(WizardParameters parameters, int step);

    void showSteps(WizardStepPair steps);
}
