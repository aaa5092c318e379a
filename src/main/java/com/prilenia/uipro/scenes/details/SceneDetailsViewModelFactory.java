package com.prilenia.uipro.scenes.details;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Hands ProviderViewModelFactory the injected provider of SceneDetailsViewModel.
 */
public final class SceneDetailsViewModelFactory extends ProviderViewModelFactory<SceneDetailsViewModel> {
    private final j.a.a<SceneDetailsViewModel> viewModelProvider;

    public SceneDetailsViewModelFactory(j.a.a<SceneDetailsViewModel> viewModelProvider) {
        // A null provider fails here, before any view model is requested.
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(SceneDetailsViewModel.class);
    }

    @Override // com.prilenia.viewmodel.ProviderViewModelFactory
    public j.a.a<SceneDetailsViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
