/*
 * Dagger factory that builds a new SetupDeviceViewModel from an application, a room repository and
 * a device repository, each taken from its own provider. create stores the providers without
 * resolving them, and newInstance builds a view model directly from values already resolved.
 * Because the view model's constructor starts loading rooms, every instance built here issues a
 * room request right away.
 */
package com.prilenia.uipro.learningmode.setupdevice;

import android.app.Application;

import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.repositories.base.RoomRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SetupDeviceViewModelProvider implements Factory<SetupDeviceViewModel> {
	private final Provider<Application> applicationProvider;
	private final Provider<RoomRepository> roomRepositoryProvider;
	private final Provider<DeviceRepository> deviceRepositoryProvider;

	public SetupDeviceViewModelProvider(Provider<Application> applicationProvider, Provider<RoomRepository> roomRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
		this.applicationProvider = applicationProvider;
		this.roomRepositoryProvider = roomRepositoryProvider;
		this.deviceRepositoryProvider = deviceRepositoryProvider;
	}

	@Override
	public SetupDeviceViewModel get() {
		// All three providers are resolved again on every call, and a fresh view model is returned
		// each time.
		return newInstance(this.applicationProvider.get(),
				this.roomRepositoryProvider.get(),
				this.deviceRepositoryProvider.get());
	}

	public static SetupDeviceViewModelProvider create(Provider<Application> applicationProvider, Provider<RoomRepository> roomRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
		return new SetupDeviceViewModelProvider(applicationProvider, roomRepositoryProvider, deviceRepositoryProvider);
	}

	/**
	 * Constructing the view model here begins its room load right away.
	 */
	public static SetupDeviceViewModel newInstance(Application application, RoomRepository roomRepository, DeviceRepository deviceRepository) {
		return new SetupDeviceViewModel(application, roomRepository, deviceRepository);
	}
}
