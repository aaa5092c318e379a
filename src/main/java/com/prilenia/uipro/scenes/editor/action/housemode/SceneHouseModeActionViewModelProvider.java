/*
 * Hands the generic view model factory base class a provider of the house mode action view model,
 * so that base can create the view model when the fragment asks for one.
 */
package com.prilenia.uipro.scenes.editor.action.housemode;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class SceneHouseModeActionViewModelProvider extends ProviderViewModelFactory<SceneHouseModeActionViewModel>
{
    private final Provider<SceneHouseModeActionViewModel> viewModelProvider;
    
    public SceneHouseModeActionViewModelProvider(final Provider<SceneHouseModeActionViewModel> viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(SceneHouseModeActionViewModel.class);
    }
    
    @Override
    public Provider<SceneHouseModeActionViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
