package com.lordemex.domain.usecase.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.WizardDataProvider;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;

import rx.Observable;

/**
 * Loads the wizard steps of one kit device. On new firmware the steps come from the wizard
 * server of the given environment and wizard version; otherwise from the current controller.
 */
public class GetWizardStepsUseCase {

    private final String pkKitDevice;
    private final String oemName;
    private final String language;
    private final String environment;
    private final int wizardVersion;
    private final String protocol;
    private final boolean newFirmware;

    public GetWizardStepsUseCase(String pkKitDevice, String oemName, String language, String environment,
                                 int wizardVersion, String protocol, boolean newFirmware) {
        this.pkKitDevice = pkKitDevice;
        this.oemName = oemName;
        this.language = language;
        this.environment = environment;
        this.wizardVersion = wizardVersion;
        this.protocol = protocol;
        this.newFirmware = newFirmware;
    }

    public Observable<HttpWizardSteps> perform() {
        // The controller path needs a non-null controller.
        WizardDataProvider provider = newFirmware
                ? Injection.getAtomWizardDataProvider(environment, wizardVersion)
                : Injection.provideController().getWizardDataProvider();
        return provider.getWizardSteps(oemName, language, pkKitDevice, protocol);
    }
}
