package com.lordemex.domain.controller;

import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.domain.usecase.UseCase;

import n.e_2;

public class WizardStepsHolder implements UseCase<HttpWizardSteps> {

    private HttpWizardSteps steps;

    public WizardStepsHolder(HttpWizardSteps steps) {
        this.steps = steps;
    }

    @Override
    public e_2<HttpWizardSteps> execute() {
        // Every execution supplies the same steps instance that was given to the constructor.
        return e_2.U(steps);
    }

}
