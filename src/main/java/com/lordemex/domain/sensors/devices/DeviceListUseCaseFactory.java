/*
 * Dagger factory that builds a DeviceListUseCase from a provided DeviceRepository.
 */
package com.lordemex.domain.sensors.devices;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceListUseCaseFactory implements Factory<DeviceListUseCase> {
    private final Provider<DeviceRepository> deviceRepositoryProvider;

    public DeviceListUseCaseFactory(Provider<DeviceRepository> deviceRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    public static DeviceListUseCaseFactory create(Provider<DeviceRepository> deviceRepositoryProvider) {
        return new DeviceListUseCaseFactory(deviceRepositoryProvider);
    }

    public static DeviceListUseCase newInstance(DeviceRepository deviceRepository) {
        return new DeviceListUseCase(deviceRepository);
    }

    /**
     * Calls the provider and builds a new use case on every get, so instances are not cached here.
     */
    @Override // javax.inject.Provider
    public DeviceListUseCase get() {
        return newInstance(this.deviceRepositoryProvider.get());
    }
}
