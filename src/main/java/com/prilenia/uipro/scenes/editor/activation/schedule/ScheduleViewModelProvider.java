/*
 * Creates ScheduleTriggerViewModel instances from an Application and a UnitRepository. get asks
 * both providers on each call and forwards the results to newInstance, so every call builds a
 * fresh view model. The static create and newInstance methods let wiring code start from providers
 * or from ready instances.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule;

import android.app.Application;

import com.lordemex.domain.repositories.base.UnitRepository;

public final class ScheduleViewModelProvider implements dagger.internal.Factory<ScheduleTriggerViewModel> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<UnitRepository> repositoryProvider;

  public ScheduleViewModelProvider(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<UnitRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ScheduleViewModelProvider create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<UnitRepository> repositoryProvider) {
    return new ScheduleViewModelProvider(applicationProvider, repositoryProvider);
  }

  public static ScheduleTriggerViewModel newInstance(Application application,
      UnitRepository repository) {
    // Passes both arguments straight to the view model constructor without checking them.
    return new ScheduleTriggerViewModel(application, repository);
  }

  @Override
  public ScheduleTriggerViewModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }
}
