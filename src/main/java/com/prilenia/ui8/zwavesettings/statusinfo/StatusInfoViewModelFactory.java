package com.prilenia.ui8.zwavesettings.statusinfo;

import android.app.Application;

/**
 * Builds StatusInfoViewModel from an application provider.
 */
public final class StatusInfoViewModelFactory implements g.b.c<StatusInfoViewModel> {
  private final j.a.a<Application> applicationProvider;

  public StatusInfoViewModelFactory(j.a.a<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusInfoViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static StatusInfoViewModelFactory create(j.a.a<Application> applicationProvider) {
    return new StatusInfoViewModelFactory(applicationProvider);
  }

  /**
   * Builds a view model directly, with no provider involved.
   */
  public static StatusInfoViewModel newInstance(Application application) {
    return new StatusInfoViewModel(application);
  }
}
