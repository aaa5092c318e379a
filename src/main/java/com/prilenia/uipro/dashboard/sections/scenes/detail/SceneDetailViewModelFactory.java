/*
 * Adapts an injected provider of SceneDetailViewModel to ProviderViewModelFactory by handing that
 * provider back from getProvider.
 */
package com.prilenia.uipro.dashboard.sections.scenes.detail;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class SceneDetailViewModelFactory extends ProviderViewModelFactory<SceneDetailViewModel> {

    private final javax.inject.Provider<SceneDetailViewModel> viewModelProvider;

    public SceneDetailViewModelFactory(@NotNull javax.inject.Provider<SceneDetailViewModel> viewModelProvider) {
        super();
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        // The class lookup's result is not kept.
        Reflection.getOrCreateKotlinClass(SceneDetailViewModel.class);
    }

    @NotNull
    @Override
    public javax.inject.Provider<SceneDetailViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
