/*
 * Builds DskCodeViewModel instances for Dagger from an Application provider and a WizardInteractor
 * provider. create wraps the two providers in a new factory, and newInstance calls the view model
 * constructor directly.
 */
package com.prilenia.uipro.learningmode.dskcode;

import android.app.Application;

import com.prilenia.ui.wifi.connection.WizardInteractor;

public final class DskCodeViewModel_Factory implements dagger.internal.Factory<DskCodeViewModel> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<WizardInteractor> wizardInteractorProvider;

  public DskCodeViewModel_Factory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<WizardInteractor> wizardInteractorProvider) {
    this.applicationProvider = applicationProvider;
    this.wizardInteractorProvider = wizardInteractorProvider;
  }

  @Override
  public DskCodeViewModel get() {
    // Both providers are asked for a value on each call, and newInstance always constructs a new
    // view model, so repeated calls never return the same instance.
    return newInstance(applicationProvider.get(), wizardInteractorProvider.get());
  }

  public static DskCodeViewModel_Factory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<WizardInteractor> wizardInteractorProvider) {
    return new DskCodeViewModel_Factory(applicationProvider, wizardInteractorProvider);
  }

  public static DskCodeViewModel newInstance(Application application,
      WizardInteractor wizardInteractor) {
    return new DskCodeViewModel(application, wizardInteractor);
  }
}
