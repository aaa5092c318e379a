package com.prilenia.uipro.scenes.editor.devices;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.c0.e.b0;
import kotlin.c0.e.l_2;

/**
 * View model factory that hands out DeviceSelectionViewModel instances through the provider given
 * at construction.
 */
public final class SceneDeviceSelectionViewModelProvider extends ProviderViewModelFactory<DeviceSelectionViewModel> {
    private final j.a.a<DeviceSelectionViewModel> viewModelProvider;

    @Override
    public j.a.a<DeviceSelectionViewModel> getProvider() {
        return this.viewModelProvider;
    }

    public SceneDeviceSelectionViewModelProvider(j.a.a<DeviceSelectionViewModel> viewModelProvider) {
        super();
        l_2.e(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        b0.b(DeviceSelectionViewModel.class);
    }

}
