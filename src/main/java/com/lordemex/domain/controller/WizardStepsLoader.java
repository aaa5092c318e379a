/*
 * Fetches the steps of one wizard for a given pk, token and language. The atom provider, built
 * from the address and port, and the current controller's wizard data provider both expose
 * getWizardSteps with the same arguments, so the flag only picks the source.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class WizardStepsLoader implements UseCase<HttpWizardSteps> {
    private final String wizardId;
    private final String pk;
    private final String atomAddress;
    private final int atomPort;
    private final String language;
    private final boolean useAtom;
    private final String token;

    public WizardStepsLoader(String wizardId, String pk, String token, String atomAddress, int atomPort, String language, boolean useAtom) {
        this.wizardId = wizardId;
        this.pk = pk;
        this.atomAddress = atomAddress;
        this.atomPort = atomPort;
        this.language = language;
        this.useAtom = useAtom;
        this.token = token;
    }

    @Override
    public Observable<HttpWizardSteps> execute() {
        // The provider is resolved on each execute call, so the controller current at that moment
        // is used.
        return (useAtom ? Injection.getAtomWizardDataProvider(atomAddress, atomPort) : Injection.provideController().getWizardDataProvider())
                .getWizardSteps(pk, token, wizardId, language);
    }

}
