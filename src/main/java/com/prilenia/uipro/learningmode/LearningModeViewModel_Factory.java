/*
 * Dagger factory for LearningModeViewModel that keeps an application provider and a
 * wizard-interactor provider. get pulls one value from each and passes them to newInstance, so
 * each call constructs a new view model; create wraps the two providers into a factory.
 */
package com.prilenia.uipro.learningmode;

import android.app.Application;

import javax.inject.Provider;

import com.prilenia.ui.wifi.connection.WizardInteractor;
import dagger.internal.Factory;

public final class LearningModeViewModel_Factory implements Factory<LearningModeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WizardInteractor> interactorProvider;

  public LearningModeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WizardInteractor> interactorProvider) {
    this.applicationProvider = applicationProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LearningModeViewModel get() {
    // The application provider is queried before the interactor provider, and nothing is cached
    // here.
    return newInstance(applicationProvider.get(), interactorProvider.get());
  }

  public static LearningModeViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<WizardInteractor> interactorProvider) {
    return new LearningModeViewModel_Factory(applicationProvider, interactorProvider);
  }

  public static LearningModeViewModel newInstance(Application application,
      WizardInteractor wizardInteractor) {
    return new LearningModeViewModel(application, wizardInteractor);
  }
}
