/*
 * Gives the ProviderViewModelFactory base its DeviceSetupViewModel provider. The provider is fixed
 * at construction, and getProvider returns that same provider on every call.
 */
package com.prilenia.uipro.learningmode.secondarydevicesetup;

import javax.inject.Provider;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;

public final class DeviceSetupViewModelFactory extends ProviderViewModelFactory<DeviceSetupViewModel> {
	private final Provider<DeviceSetupViewModel> viewModelProvider;

	public DeviceSetupViewModelFactory(Provider<DeviceSetupViewModel> viewModelProvider) {
		super();
		this.viewModelProvider = viewModelProvider;
		Reflection.getOrCreateKotlinClass(DeviceSetupViewModel.class);
	}

	@Override
	public Provider<DeviceSetupViewModel> getProvider() {
		return this.viewModelProvider;
	}
}
