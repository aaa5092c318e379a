/*
 * Supplies DeviceMmsDataSource instances for Dagger: one shared factory, and a new data source on
 * every get call.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest;

import dagger.internal.Factory;

public final class DeviceMmsDataSource_Factory implements Factory<DeviceMmsDataSource> {
  @Override
  public DeviceMmsDataSource get() {
    return newInstance();
  }

  public static DeviceMmsDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceMmsDataSource newInstance() {
    return new DeviceMmsDataSource();
  }

  /**
   * The holder class defers building the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final DeviceMmsDataSource_Factory INSTANCE = new DeviceMmsDataSource_Factory();
  }
}
