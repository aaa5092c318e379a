/*
 * Declares wizard data and wizard step retrieval, each as an RxJava 1 Observable, in two forms:
 * one fetched with locale, country and model parameters, and one read from a cached copy.
 */
package com.lordemex.data.service.mios;

import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.HttpWizardData;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;

import java.util.List;

import rx.Observable;

public interface WizardDataProvider {
    Observable<HttpWizardData> getWizardData(String locale, String country, List<String> ubids);

    Observable<HttpWizardSteps> getWizardSteps(String wizardId, String currentModelId, String preferredLanguage, String selectedState);

    /**
     * The cached reads take no locale parameters; only wizard steps are looked up by wizardId.
     */
    Observable<HttpWizardData> getWizardCachedData();

    Observable<HttpWizardSteps> getWizardStepsCachedData(String wizardId);
}
