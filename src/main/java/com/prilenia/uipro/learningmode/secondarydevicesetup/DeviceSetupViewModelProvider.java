/*
 * Dagger factory that builds a new DeviceSetupViewModel on each get call, from the application and
 * room repository taken from its two providers. create wraps the providers without resolving them,
 * while newInstance builds the view model directly from values already resolved.
 */
package com.prilenia.uipro.learningmode.secondarydevicesetup;

import android.app.Application;

import com.lordemex.domain.repositories.base.RoomRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceSetupViewModelProvider implements Factory<DeviceSetupViewModel> {
	private final Provider<Application> applicationProvider;
	private final Provider<RoomRepository> roomRepositoryProvider;

	public DeviceSetupViewModelProvider(Provider<Application> applicationProvider, Provider<RoomRepository> roomRepositoryProvider) {
		this.applicationProvider = applicationProvider;
		this.roomRepositoryProvider = roomRepositoryProvider;
	}

	@Override
	public DeviceSetupViewModel get() {
		// Both providers are resolved again on every call, so whether the application and
		// repository are shared depends on how those providers are scoped.
		return newInstance(this.applicationProvider.get(), this.roomRepositoryProvider.get());
	}

	public static DeviceSetupViewModelProvider create(Provider<Application> applicationProvider, Provider<RoomRepository> roomRepositoryProvider) {
		return new DeviceSetupViewModelProvider(applicationProvider, roomRepositoryProvider);
	}

	public static DeviceSetupViewModel newInstance(Application application, RoomRepository roomRepository) {
		return new DeviceSetupViewModel(application, roomRepository);
	}
}
