/*
 * Builds IncludingControllerViewModel instances for Dagger from an Application provider and a
 * WizardInteractor provider. create wraps the two providers in a new factory, and newInstance
 * calls the view model constructor directly.
 */
package com.prilenia.uipro.learningmode.includingcontroller;

import android.app.Application;

import com.prilenia.ui.wifi.connection.WizardInteractor;

public final class IncludingControllerViewModel_Factory implements dagger.internal.Factory<IncludingControllerViewModel> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<WizardInteractor> wizardInteractorProvider;

  public IncludingControllerViewModel_Factory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<WizardInteractor> wizardInteractorProvider) {
    this.applicationProvider = applicationProvider;
    this.wizardInteractorProvider = wizardInteractorProvider;
  }

  @Override
  public IncludingControllerViewModel get() {
    // Both providers are asked for a value on each call, and newInstance always constructs a new
    // view model, so each call returns a fresh instance whose countdown starts at once.
    return newInstance(applicationProvider.get(), wizardInteractorProvider.get());
  }

  public static IncludingControllerViewModel_Factory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<WizardInteractor> wizardInteractorProvider) {
    return new IncludingControllerViewModel_Factory(applicationProvider, wizardInteractorProvider);
  }

  public static IncludingControllerViewModel newInstance(Application application,
      WizardInteractor wizardInteractor) {
    return new IncludingControllerViewModel(application, wizardInteractor);
  }
}
