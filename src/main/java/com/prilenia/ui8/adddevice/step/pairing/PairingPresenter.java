/*
 * Drives the pairing step from wizard events. Every resume injects eventStream, then starts
 * inclusion with the step's timeout when the item is a pairing step and no include mode is active.
 * It then subscribes to wizard events, which share includeInProgress between their cases.
 * include_started sets the flag, and include_device_progress is shown only while it is true.
 * include_finished_error clears it before showing the error and rerunning the retry button's
 * command.
 */
package com.prilenia.ui8.adddevice.step.pairing;

import android.os.Handler;

import com.prilenia.ui8.adddevice.utils.WizardTimeouts;
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.stepbase.WizardStepPresenter;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;

public class PairingPresenter extends WizardStepPresenter<PairingCallbacks> implements PairingViewContract {

    WizardInteractor eventStream;

    private final BaseStepItem item;
    private boolean includeInProgress;

    PairingPresenter(PairingCallbacks view, WizardViewProvider wizardCommandsProvider, BaseStepItem item) {
        super(view, wizardCommandsProvider, item);
        this.item = item;
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
        // Runs before eventStream is read below; the field is filled by injection, as in
        // PairingPresenterInjector.
        ComponentHolder.getLearningModeInjector().inject(this);

        if (item.pairingStep && !hasIncludeMode()) {
            startInclusion(WizardTimeouts.getTimeoutSeconds(item));
        }

        addDisposable(eventStream.onWizardEvent(wizardEvent -> {
            if (wizardEvent.getEvent() != null) {
                switch (wizardEvent.getEvent()) {
                    case "include_finished_error":
                        // handle retry
                        for (KitButton button : item.step.buttons) {
                            // Matches the label case-insensitively, so Retry and RETRY both count;
                            // every matching button repeats this block and schedules its own
                            // command.
                            if (button.label.text.equalsIgnoreCase("retry")) {
                                includeInProgress = false;
                                view.hideRetry();
                                view.showError();
                                // The no-argument Handler binds to the current thread's Looper, so
                                // this callback must run on a thread that has one. After 500 ms
                                // only the button's first command runs, so the button needs at
                                // least one command.
                                new Handler().postDelayed(
                                        () -> runCommand(button.buttonCommand.get(0)), 500);
                            }
                        }
                        break;

                    case "include_started":
                        includeInProgress = true;
                        break;

                    case "include_device_progress":
                        if (wizardEvent.getValue() != null && includeInProgress) {
                            view.hideRetry();
                            view.showDetectionProgress(wizardEvent.getValue());
                        }
                        break;
                }
            }
            return null;
        }));
    }
}
