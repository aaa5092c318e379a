/*
 * Builds ParameterDisplayFormatViewModel instances for the dependency graph. get reads the
 * Application from the held provider on each call and passes it to newInstance, which calls the
 * constructor, so every get returns a new view model. create builds the factory itself from a
 * provider.
 */
package com.prilenia.ui8.zwavesettings.parameterdisplayformat;

import android.app.Application;

public final class ParameterDisplayFormatViewModelFactory implements dagger.internal.Factory<ParameterDisplayFormatViewModel> {
  private final javax.inject.Provider<Application> applicationProvider;

  public ParameterDisplayFormatViewModelFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ParameterDisplayFormatViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static ParameterDisplayFormatViewModelFactory create(
      javax.inject.Provider<Application> applicationProvider) {
    return new ParameterDisplayFormatViewModelFactory(applicationProvider);
  }

  public static ParameterDisplayFormatViewModel newInstance(Application application) {
    return new ParameterDisplayFormatViewModel(application);
  }
}
