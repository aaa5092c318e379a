/*
 * Builds NmaRequestManager instances for Dagger, passing each one the AppRxSchedulers taken from
 * the injected provider.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.ws;

import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NmaRequestManager_Factory implements Factory<NmaRequestManager> {
  private final Provider<AppRxSchedulers> rxSchedulersProvider;

  public NmaRequestManager_Factory(Provider<AppRxSchedulers> rxSchedulersProvider) {
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public NmaRequestManager get() {
    // The provider is queried on each call, so every get returns a new manager with whatever
    // schedulers the provider yields at that moment; nothing is cached.
    return newInstance(rxSchedulersProvider.get());
  }

  public static NmaRequestManager_Factory create(Provider<AppRxSchedulers> rxSchedulersProvider) {
    return new NmaRequestManager_Factory(rxSchedulersProvider);
  }

  public static NmaRequestManager newInstance(AppRxSchedulers rxSchedulers) {
    return new NmaRequestManager(rxSchedulers);
  }
}
