/*
 * Gives the ProviderViewModelFactory base its SetupDeviceViewModel provider. The provider is fixed
 * at construction, and getProvider returns the same one on every call.
 */
package com.prilenia.uipro.learningmode.setupdevice;

import javax.inject.Provider;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;

public final class SetupDeviceViewModelFactory extends ProviderViewModelFactory<SetupDeviceViewModel> {
	private final Provider<SetupDeviceViewModel> viewModelProvider;

	public SetupDeviceViewModelFactory(Provider<SetupDeviceViewModel> viewModelProvider) {
		super();
		this.viewModelProvider = viewModelProvider;
		Reflection.getOrCreateKotlinClass(SetupDeviceViewModel.class);
	}

	@Override
	public Provider<SetupDeviceViewModel> getProvider() {
		return this.viewModelProvider;
	}
}
