package com.prilenia.uipro.learningmode.includingcontroller;

import android.app.Application;

import com.prilenia.ui.wifi.connection.WizardInteractor;

public final class IncludingControllerViewModel_Factory implements g.b.c<IncludingControllerViewModel> {
  private final j.a.a<Application> applicationProvider;

  private final j.a.a<WizardInteractor> wizardInteractorProvider;

  public IncludingControllerViewModel_Factory(j.a.a<Application> applicationProvider,
      j.a.a<WizardInteractor> wizardInteractorProvider) {
    this.applicationProvider = applicationProvider;
    this.wizardInteractorProvider = wizardInteractorProvider;
  }

  @Override
  public IncludingControllerViewModel get() {
    return newInstance(applicationProvider.get(), wizardInteractorProvider.get());
  }

  public static IncludingControllerViewModel_Factory create(j.a.a<Application> applicationProvider,
      j.a.a<WizardInteractor> wizardInteractorProvider) {
    return new IncludingControllerViewModel_Factory(applicationProvider, wizardInteractorProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without going through providers.
   */
  public static IncludingControllerViewModel newInstance(Application application,
      WizardInteractor wizardInteractor) {
    return new IncludingControllerViewModel(application, wizardInteractor);
  }
}
