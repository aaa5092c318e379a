/*
 * Dagger factory that builds a new ManualCodeViewModel from the injected Application each time get
 * is called. create wraps an Application provider into this factory, and newInstance constructs
 * the view model directly from an Application the caller already has.
 */
package com.prilenia.uipro.smartstart.manual;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManualCodeViewModelFactory implements Factory<ManualCodeViewModel> {
  private final Provider<Application> applicationProvider;

  public ManualCodeViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ManualCodeViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static ManualCodeViewModelFactory create(Provider<Application> applicationProvider) {
    return new ManualCodeViewModelFactory(applicationProvider);
  }

  public static ManualCodeViewModel newInstance(Application application) {
    return new ManualCodeViewModel(application);
  }
}
