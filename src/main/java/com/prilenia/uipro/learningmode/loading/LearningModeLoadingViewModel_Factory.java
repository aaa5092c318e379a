/*
 * Dagger factory that builds a LearningModeLoadingViewModel from an Application provider and a
 * WizardInteractor provider. create wraps the providers, and get resolves both and calls
 * newInstance.
 */
package com.prilenia.uipro.learningmode.loading;

import android.app.Application;

import com.prilenia.ui.wifi.connection.WizardInteractor;

public final class LearningModeLoadingViewModel_Factory implements dagger.internal.Factory<LearningModeLoadingViewModel> {
   private final javax.inject.Provider<Application> applicationProvider;
   private final javax.inject.Provider<WizardInteractor> wizardInteractorProvider;

   public LearningModeLoadingViewModel_Factory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<WizardInteractor> wizardInteractorProvider) {
      this.applicationProvider = applicationProvider;
      this.wizardInteractorProvider = wizardInteractorProvider;
   }

   public static LearningModeLoadingViewModel_Factory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<WizardInteractor> wizardInteractorProvider) {
      return new LearningModeLoadingViewModel_Factory(applicationProvider, wizardInteractorProvider);
   }

   /**
    * Constructs directly with no scoping, so each call yields a new view model that registers its
    * own interactor listeners.
    */
   public static LearningModeLoadingViewModel newInstance(Application application, WizardInteractor wizardInteractor) {
      return new LearningModeLoadingViewModel(application, wizardInteractor);
   }

   @Override
   public LearningModeLoadingViewModel get() {
      // Both providers are queried on every call, so repeated get calls never share one instance.
      return newInstance(this.applicationProvider.get(), this.wizardInteractorProvider.get());
   }
}
