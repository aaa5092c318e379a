/*
 * Feeds DeviceSelectionViewModel instances to the parent ProviderViewModelFactory by handing it
 * the injected Provider through getProvider.
 */
package com.prilenia.uipro.scenes.editor.devices;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class SceneDeviceSelectionViewModelProvider extends ProviderViewModelFactory<DeviceSelectionViewModel> {
    private final javax.inject.Provider<DeviceSelectionViewModel> viewModelProvider;

    @Override
    public javax.inject.Provider<DeviceSelectionViewModel> getProvider() {
        return this.viewModelProvider;
    }

    public SceneDeviceSelectionViewModelProvider(javax.inject.Provider<DeviceSelectionViewModel> viewModelProvider) {
        super();
        // Rejects a null provider with an exception at construction, so getProvider never returns
        // null.
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(DeviceSelectionViewModel.class);
    }

}
