/*
 * Dagger factory that builds a new SmartStartViewModel on every get(), reading the Application
 * from its provider at that moment rather than when the factory is created.
 */
package com.prilenia.uipro.smartstart;

import android.app.Application;

public final class SmartStartViewModelFactory implements dagger.internal.Factory<SmartStartViewModel> {
  private final javax.inject.Provider<Application> applicationProvider;

  public SmartStartViewModelFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static SmartStartViewModelFactory create(javax.inject.Provider<Application> applicationProvider) {
    return new SmartStartViewModelFactory(applicationProvider);
  }

  /**
   * Builds the view model directly from an Application, without going through a provider.
   */
  public static SmartStartViewModel newInstance(Application application) {
    return new SmartStartViewModel(application);
  }

  @Override
  public SmartStartViewModel get() {
    return newInstance(applicationProvider.get());
  }
}
