/*
 * Assigns CamerasFragment's deviceRepository field from a provider through a MembersInjector. Each
 * injectMembers call takes one repository from the provider and writes it straight into the
 * package-private field.
 */
package com.prilenia.cameras.fragments;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CamerasFragment_MembersInjector implements MembersInjector<CamerasFragment> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public CamerasFragment_MembersInjector(Provider<DeviceRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public static MembersInjector<CamerasFragment> create(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new CamerasFragment_MembersInjector(deviceRepositoryProvider);
  }

  @Override
  public void injectMembers(CamerasFragment instance) {
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
  }

  public static void injectDeviceRepository(
      CamerasFragment instance, DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }
}
