/*
 * Supplies SelectUsersViewModel instances to the ProviderViewModelFactory base class by exposing
 * the injected Provider through getProvider; the constructor only stores that provider.
 */
package com.prilenia.uipro.scenes.editor.users;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class SelectUsersViewModelProvider extends ProviderViewModelFactory<SelectUsersViewModel> {

    private final Provider<SelectUsersViewModel> viewModelProvider;

    @Override
    public Provider<SelectUsersViewModel> getProvider() {
        return this.viewModelProvider;
    }

    public SelectUsersViewModelProvider(Provider<SelectUsersViewModel> viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(SelectUsersViewModel.class);
    }

}
