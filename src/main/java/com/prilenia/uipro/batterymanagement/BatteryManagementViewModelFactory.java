/*
 * Builds BatteryManagementViewModel for the dependency graph from two providers, one for the
 * Application and one for the hub repository. Each get resolves both providers and constructs a
 * new view model, whose constructor starts a hub-info request at once. newInstance does the same
 * from values already resolved, and create wraps the providers in a new factory.
 */
package com.prilenia.uipro.batterymanagement;

import android.app.Application;

import com.prilenia.scenes.remote.HubRepository;

public final class BatteryManagementViewModelFactory implements dagger.internal.Factory<BatteryManagementViewModel> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<HubRepository> nmaDataSourceProvider;

  public BatteryManagementViewModelFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<HubRepository> nmaDataSourceProvider) {
    this.applicationProvider = applicationProvider;
    this.nmaDataSourceProvider = nmaDataSourceProvider;
  }

  @Override
  public BatteryManagementViewModel get() {
    return newInstance(applicationProvider.get(), nmaDataSourceProvider.get());
  }

  public static BatteryManagementViewModelFactory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<HubRepository> nmaDataSourceProvider) {
    return new BatteryManagementViewModelFactory(applicationProvider, nmaDataSourceProvider);
  }

  public static BatteryManagementViewModel newInstance(Application application,
      HubRepository nmaDataSource) {
    return new BatteryManagementViewModel(application, nmaDataSource);
  }
}
