/*
 * Supplies the base view model factory with an injected Provider of ParameterEditViewModel,
 * returned unchanged from getProvider.
 */
package com.prilenia.ui8.zwavesettings.editcustomparameter;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

/**
 * ViewModel provider which is responsible to provide {@link ParameterEditViewModel}.
 */
public final class EditCustomParameterViewModelProvider extends ProviderViewModelFactory< ParameterEditViewModel> {
    private final Provider<ParameterEditViewModel> viewModelProvider;

    @Override
    public Provider<ParameterEditViewModel> getProvider() {
        return this.viewModelProvider;
    }

    /**
     * The edit activity receives this object as its viewModelFactory through
     * EditCustomParameterActivityMembersInjector.
     */
    public EditCustomParameterViewModelProvider(Provider<ParameterEditViewModel> viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(ParameterEditViewModel.class);
    }
}
