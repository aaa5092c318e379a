/*
 * Sends either the entered device-specific key or a request to stop the secure inclusion through
 * WizardInteractor, and reacts to the wizard's events. Both requests show a progress message and
 * leave their success callbacks empty. Within this class, only the event handler registered in
 * resume hides that progress. A failed request prints its error and closes the wizard.
 */
package com.prilenia.ui8.adddevice.security.s2code;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.WizardInteractor;

public class S2CodePresenterImpl extends BasePresenter<S2CodeView> implements S2CodePresenter {

    /**
     * Package-private so that S2CodePresenterInjector can assign it. It stays null until resume
     * injects it.
     */
    WizardInteractor interactor;

    S2CodePresenterImpl(S2CodeView view) {
        super(view);
    }

    @Override
    public void resume() {
        super.resume();

        // Injection must come before the interactor is used, and it runs on every resume.
        ComponentHolder.getLearningModeInjector().inject(this);

        interactor.onWizardEvent(wizardEventData -> {

            // include_finished opens the next step. include_finished_error and action_busy close
            // the wizard. Both outcomes hide progress first, and a null or unknown event is
            // ignored.
            if (wizardEventData.getEvent() != null) {
                switch (wizardEventData.getEvent()) {
                    case "include_finished":
                        showProgressBar(false);
                        view.openNextStep();
                        break;
                    case "include_finished_error":
                    case "action_busy":
                        showProgressBar(false);
                        view.closeWizard();
                        break;
                }
            }
            return null;
        });
    }

    @Override
    public void skipCode() {

        showProgressBar(true, R.string.ui7_loading_please_wait);
        addRequestDisposable(interactor.stopSecurityInclude()
                .subscribe(resultCommon -> {
                }, error -> {
                    error.printStackTrace();
                    view.closeWizard();
                }));
    }

    @Override
    public void submitEnteredCode() {
        Integer code = view.getEnteredCode();
        // null means at least one field is still empty, and then nothing is sent or shown.
        if (code == null) {
            return;
        }
        submitCode(code);
    }

    /**
     * Takes a primitive int, so submitEnteredCode must rule out null first. Otherwise unboxing
     * would throw. Here the request is subscribed before the progress message is shown.
     */
    public void submitCode(int code) {
        addRequestDisposable(interactor.setDeviceSpecificKey(code)
                .subscribe(resultCommon -> {
                }, error -> {
                    error.printStackTrace();
                    view.closeWizard();
                }));

        showProgressBar(true, R.string.ui7_loading_please_wait);
    }
}
