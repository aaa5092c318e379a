/*
 * Loads wizard data either from an atom provider at the given address and port or from the current
 * controller's wizard data provider.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.HttpWizardData;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class WizardDataLoader implements UseCase<HttpWizardData> {

    private final String controllerId;
    private final String atomAddress;
    private final int atomPort;
    private final boolean useAtom;
    private final String wizardId;
    private final List<String> options;
    private boolean cached = false;

    public WizardDataLoader(String controllerId, String wizardId, String atomAddress, int atomPort, List<String> options, boolean useAtom, boolean cached) {
        this.controllerId = controllerId;
        this.useAtom = useAtom;
        this.atomAddress = atomAddress;
        this.atomPort = atomPort;
        this.wizardId = wizardId;
        this.cached = cached;
        this.options = options;
    }


    @Override
    public Observable<HttpWizardData> execute() {
        // Checked before the cached flag, so an atom target always makes a live request with the
        // controller id, wizard id and options.
        if (useAtom) {
            return Injection.getAtomWizardDataProvider(atomAddress, atomPort)
                    .getWizardData(controllerId, wizardId, options);
        }
        // The cached branch takes no arguments, so controllerId, wizardId and options are only
        // used for a live request.
        return (cached ?
                Injection.provideController().getWizardDataProvider().getWizardCachedData() :
                Injection.provideController().getWizardDataProvider().getWizardData(controllerId, wizardId, options));
    }
}
