/*
 * Dagger factory for AddControllerViewModel that keeps an application provider and a
 * wizard-interactor provider. get pulls one value from each and passes them to newInstance, so
 * each call constructs a new view model; create wraps the two providers into a factory.
 */
package com.prilenia.uipro.learningmode.addcontroller;

import android.app.Application;

import javax.inject.Provider;

import com.prilenia.ui.wifi.connection.WizardInteractor;
import dagger.internal.Factory;

public final class AddControllerViewModel_Factory implements Factory<AddControllerViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WizardInteractor> interactorProvider;

  public AddControllerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WizardInteractor> interactorProvider) {
    this.applicationProvider = applicationProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AddControllerViewModel get() {
    // The application provider is queried before the interactor provider, and nothing is cached
    // here.
    return newInstance(applicationProvider.get(), interactorProvider.get());
  }

  public static AddControllerViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<WizardInteractor> interactorProvider) {
    return new AddControllerViewModel_Factory(applicationProvider, interactorProvider);
  }

  public static AddControllerViewModel newInstance(Application application,
      WizardInteractor wizardInteractor) {
    return new AddControllerViewModel(application, wizardInteractor);
  }
}
