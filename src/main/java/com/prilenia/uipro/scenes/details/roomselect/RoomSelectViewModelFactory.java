/*
 * Hands a view model provider to the generic provider-backed factory base: the constructor stores
 * the Dagger-supplied provider and getProvider exposes it, the only member this subclass
 * overrides.
 */
package com.prilenia.uipro.scenes.details.roomselect;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class RoomSelectViewModelFactory extends ProviderViewModelFactory<RoomSelectViewModel> {
    private final Provider<RoomSelectViewModel> viewModelProvider;

    @Override
    public Provider<RoomSelectViewModel> getProvider() {
        return this.viewModelProvider;
    }

    public RoomSelectViewModelFactory(Provider<RoomSelectViewModel> viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(RoomSelectViewModel.class);
    }
}
