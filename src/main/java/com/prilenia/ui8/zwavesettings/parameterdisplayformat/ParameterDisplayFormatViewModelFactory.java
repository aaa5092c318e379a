package com.prilenia.ui8.zwavesettings.parameterdisplayformat;

import android.app.Application;

/**
 * Builds ParameterDisplayFormatViewModel from an application provider.
 */
public final class ParameterDisplayFormatViewModelFactory implements g.b.c<ParameterDisplayFormatViewModel> {
  private final j.a.a<Application> applicationProvider;

  public ParameterDisplayFormatViewModelFactory(j.a.a<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ParameterDisplayFormatViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static ParameterDisplayFormatViewModelFactory create(
      j.a.a<Application> applicationProvider) {
    return new ParameterDisplayFormatViewModelFactory(applicationProvider);
  }

  /**
   * Builds a view model directly from an application, with no provider involved.
   */
  public static ParameterDisplayFormatViewModel newInstance(Application application) {
    return new ParameterDisplayFormatViewModel(application);
  }
}
