/*
 * Wraps an already loaded HttpWizardSteps so it can be handed out as a use case; every execute
 * call emits that same instance, or null if it was built with null.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class WizardStepsHolder implements UseCase<HttpWizardSteps> {

    private HttpWizardSteps steps;

    public WizardStepsHolder(HttpWizardSteps steps) {
        this.steps = steps;
    }

    @Override
    public Observable<HttpWizardSteps> execute() {
        return Observable.just(steps);
    }

}
