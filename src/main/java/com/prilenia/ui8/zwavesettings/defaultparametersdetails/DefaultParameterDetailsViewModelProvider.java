/*
 * ViewModel factory for the parameter details screen that passes the injected Provider of
 * DefaultParameterDetailsViewModel to its base class ProviderViewModelFactory through getProvider.
 * DefaultParameterDetailsActivityMembersInjector stores an instance of it in the activity's
 * viewModelFactory field.
 */
package com.prilenia.ui8.zwavesettings.defaultparametersdetails;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultParameterDetailsViewModelProvider extends ProviderViewModelFactory<DefaultParameterDetailsViewModel> {
    private final Provider<DefaultParameterDetailsViewModel> viewModelProvider;

    @Override
    public Provider<DefaultParameterDetailsViewModel> getProvider() {
        return this.viewModelProvider;
    }

    public DefaultParameterDetailsViewModelProvider(Provider<DefaultParameterDetailsViewModel> viewModelProvider) {
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(DefaultParameterDetailsViewModel.class);
    }
}
