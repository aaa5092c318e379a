package com.prilenia.uipro.scenes.editor.activation.device;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.c0.e.b0;
import kotlin.c0.e.l_2;

/**
 * Supplies the provider given at construction to ProviderViewModelFactory through getProvider;
 * this class keeps no other state.
 */
public final class SceneActivationViewModelFactory extends ProviderViewModelFactory<DeviceActivationViewModel> {
    private final j.a.a<DeviceActivationViewModel> viewModelProvider;

    public SceneActivationViewModelFactory(j.a.a<DeviceActivationViewModel> viewModelProvider) {
        super();
        l_2.e(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        b0.b(DeviceActivationViewModel.class);
    }

    @Override
    public j.a.a<DeviceActivationViewModel> getProvider() {
        return viewModelProvider;
    }
}
