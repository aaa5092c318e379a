package com.prilenia.uipro.dashboard.sections.scenes.detail;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies SceneDetailViewModel instances from the stored provider. The base factory reads that
 * provider through getProvider.
 */
public final class SceneDetailViewModelFactory extends ProviderViewModelFactory<SceneDetailViewModel> {

    private final j.a.a<SceneDetailViewModel> viewModelProvider;

    public SceneDetailViewModelFactory(@NotNull j.a.a<SceneDetailViewModel> viewModelProvider) {
        super();
        Intrinsics.e(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        Reflection.b(SceneDetailViewModel.class);
    }

    @NotNull
    @Override
    public j.a.a<SceneDetailViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
