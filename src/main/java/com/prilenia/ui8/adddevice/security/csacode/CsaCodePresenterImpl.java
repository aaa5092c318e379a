/*
 * Moves the CSA code step forward or closes the wizard, depending on events from WizardInteractor.
 */
package com.prilenia.ui8.adddevice.security.csacode;

import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.WizardInteractor;

public class CsaCodePresenterImpl extends BasePresenter<CsaCodeView> implements CsaCodePresenter
{

    /**
     * Package-private so that CsaCodePresenterInjector, in the same package, can assign it. It
     * stays null until resume injects it.
     */
    WizardInteractor interactor;

    CsaCodePresenterImpl(CsaCodeView view)
    {
        super(view);
    }

    @Override
    public void resume()
    {
        super.resume();

        // Injection must come before the interactor is used below, and it runs on every resume.
        ComponentHolder.getLearningModeInjector().inject(this);

        interactor.onWizardEvent(wizardEventData -> {

            // include_finished hides progress and opens the next step. include_finished_error and
            // action_busy hide progress and close the wizard. A null event or any other event is
            // ignored.
            if (wizardEventData.getEvent() != null)
            {
                switch (wizardEventData.getEvent())
                {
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

}
