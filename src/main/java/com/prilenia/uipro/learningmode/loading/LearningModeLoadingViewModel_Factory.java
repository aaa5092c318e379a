package com.prilenia.uipro.learningmode.loading;

import android.app.Application;

import com.prilenia.ui.wifi.connection.WizardInteractor;

/**
 * Builds a new view model on every get(). Application and interactor are fetched from their
 * providers at that moment.
 */
public final class LearningModeLoadingViewModel_Factory implements g.b.c<LearningModeLoadingViewModel> {
   private final j.a.a<Application> applicationProvider;
   private final j.a.a<WizardInteractor> wizardInteractorProvider;

   public LearningModeLoadingViewModel_Factory(j.a.a<Application> applicationProvider, j.a.a<WizardInteractor> wizardInteractorProvider) {
      this.applicationProvider = applicationProvider;
      this.wizardInteractorProvider = wizardInteractorProvider;
   }

   public static LearningModeLoadingViewModel_Factory create(j.a.a<Application> applicationProvider, j.a.a<WizardInteractor> wizardInteractorProvider) {
      return new LearningModeLoadingViewModel_Factory(applicationProvider, wizardInteractorProvider);
   }

   /**
    * Lets callers that already hold both dependencies skip the providers. It always creates a new
    * instance.
    */
   public static LearningModeLoadingViewModel newInstance(Application application, WizardInteractor wizardInteractor) {
      return new LearningModeLoadingViewModel(application, wizardInteractor);
   }

   @Override
   public LearningModeLoadingViewModel get() {
      return newInstance(this.applicationProvider.get(), this.wizardInteractorProvider.get());
   }
}
