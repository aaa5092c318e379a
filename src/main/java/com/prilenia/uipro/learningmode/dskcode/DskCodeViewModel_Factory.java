package com.prilenia.uipro.learningmode.dskcode;

import android.app.Application;

import com.prilenia.ui.wifi.connection.WizardInteractor;

public final class DskCodeViewModel_Factory implements g.b.c<DskCodeViewModel> {
  private final j.a.a<Application> applicationProvider;

  private final j.a.a<WizardInteractor> wizardInteractorProvider;

  public DskCodeViewModel_Factory(j.a.a<Application> applicationProvider,
      j.a.a<WizardInteractor> wizardInteractorProvider) {
    this.applicationProvider = applicationProvider;
    this.wizardInteractorProvider = wizardInteractorProvider;
  }

  @Override
  public DskCodeViewModel get() {
    return newInstance(applicationProvider.get(), wizardInteractorProvider.get());
  }

  public static DskCodeViewModel_Factory create(j.a.a<Application> applicationProvider,
      j.a.a<WizardInteractor> wizardInteractorProvider) {
    return new DskCodeViewModel_Factory(applicationProvider, wizardInteractorProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without going through providers.
   */
  public static DskCodeViewModel newInstance(Application application,
      WizardInteractor wizardInteractor) {
    return new DskCodeViewModel(application, wizardInteractor);
  }
}
