/*
 * Supplies SceneEventViewModel instances to the ProviderViewModelFactory base class by exposing
 * the injected Provider through getProvider; the constructor only stores that provider.
 */
package com.prilenia.uipro.scenes.editor.event;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class SceneEventViewModelProvider extends ProviderViewModelFactory<SceneEventViewModel> {

    private final Provider<SceneEventViewModel> viewModelProvider;

    @Override
    public Provider<SceneEventViewModel> getProvider() {
        return this.viewModelProvider;
    }

    public SceneEventViewModelProvider(Provider<SceneEventViewModel> viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(SceneEventViewModel.class);
    }

}
