/*
 * Supplies SceneDeviceActionViewModel instances to the ProviderViewModelFactory base class through
 * getProvider, which returns the injected Provider, so creating view models is left to that base
 * class.
 */
package com.prilenia.uipro.scenes.editor.action.device;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class SceneDeviceActionViewModelFactory extends ProviderViewModelFactory<SceneDeviceActionViewModel> {
    private final Provider<SceneDeviceActionViewModel> viewModelProvider;

    @Override
    public Provider<SceneDeviceActionViewModel> getProvider() {
        return this.viewModelProvider;
    }

    public SceneDeviceActionViewModelFactory(Provider<SceneDeviceActionViewModel> viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(SceneDeviceActionViewModel.class);
    }
}
