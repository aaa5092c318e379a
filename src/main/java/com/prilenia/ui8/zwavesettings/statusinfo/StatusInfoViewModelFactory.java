/*
 * Builds StatusInfoViewModel instances for the dependency graph. Each get resolves the Application
 * from its provider and constructs a new view model through newInstance, and create wraps a
 * provider in a new factory.
 */
package com.prilenia.ui8.zwavesettings.statusinfo;

import android.app.Application;

public final class StatusInfoViewModelFactory implements dagger.internal.Factory<StatusInfoViewModel> {
  private final javax.inject.Provider<Application> applicationProvider;

  public StatusInfoViewModelFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusInfoViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static StatusInfoViewModelFactory create(javax.inject.Provider<Application> applicationProvider) {
    return new StatusInfoViewModelFactory(applicationProvider);
  }

  public static StatusInfoViewModel newInstance(Application application) {
    return new StatusInfoViewModel(application);
  }
}
