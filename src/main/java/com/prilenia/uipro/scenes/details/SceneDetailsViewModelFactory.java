/*
 * Wraps an injected provider of SceneDetailsViewModel in the ProviderViewModelFactory type and
 * exposes it through getProvider. The fragment's view model lazy falls back on this factory when
 * the activity store has no instance.
 */
package com.prilenia.uipro.scenes.details;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SceneDetailsViewModelFactory extends ProviderViewModelFactory<SceneDetailsViewModel> {
    private final javax.inject.Provider<SceneDetailsViewModel> viewModelProvider;

    public SceneDetailsViewModelFactory(javax.inject.Provider<SceneDetailsViewModel> viewModelProvider) {
        // Rejects a null provider by throwing at construction.
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(SceneDetailsViewModel.class);
    }

    @Override // com.prilenia.viewmodel.ProviderViewModelFactory
    public javax.inject.Provider<SceneDetailsViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
