/*
 * Loads cached wizard steps for one wizard id, either from an atom-specific provider built from
 * the given address and port or from the current controller's wizard data provider.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class CachedWizardStepsLoader implements UseCase<HttpWizardSteps> {
    private final String wizardId;
    private final boolean useAtom;
    private final String atomAddress;
    private final int atomPort;

    public CachedWizardStepsLoader(String wizardId, boolean useAtom, String atomAddress, int atomPort) {
        this.wizardId = wizardId;
        this.useAtom = useAtom;
        this.atomAddress = atomAddress;
        this.atomPort = atomPort;
    }

    @Override
    public Observable<HttpWizardSteps> execute() {
        if (useAtom) {
            return Injection.getAtomWizardDataProvider(atomAddress, atomPort).getWizardStepsCachedData(wizardId);
        } else if (Injection.provideController() == null) {
            return Observable.error(new Throwable(new Exception("not connected to controller")));
        } else {
            return Injection.provideController().getWizardDataProvider().getWizardStepsCachedData(wizardId);
        }
    }
}
