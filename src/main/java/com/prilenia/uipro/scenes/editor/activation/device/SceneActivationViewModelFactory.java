package com.prilenia.uipro.scenes.editor.activation.device;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a Provider of DeviceActivationViewModel for the ProviderViewModelFactory base, which can
 * read it through getProvider.
 */
public final class SceneActivationViewModelFactory extends ProviderViewModelFactory<DeviceActivationViewModel> {
    private final javax.inject.Provider<DeviceActivationViewModel> viewModelProvider;

    public SceneActivationViewModelFactory(javax.inject.Provider<DeviceActivationViewModel> viewModelProvider) {
        super();
        // Fails fast when the provider is null, before the field is set.
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(DeviceActivationViewModel.class);
    }

    @Override
    public javax.inject.Provider<DeviceActivationViewModel> getProvider() {
        return viewModelProvider;
    }
}
