/*
 * ViewModel factory for the data-size screen that gives its base class ProviderViewModelFactory
 * the injected Provider of DataSizeViewModel through getProvider. DataSizeActivityMembersInjector
 * stores an instance of it in the activity's viewModelFactory field.
 */
package com.prilenia.ui8.zwavesettings.datasize;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class DataSizeViewModelProvider extends ProviderViewModelFactory<DataSizeViewModel> {
    private final Provider<DataSizeViewModel> viewModelProvider;

    @Override
    public Provider<DataSizeViewModel> getProvider() {
        return this.viewModelProvider;
    }

    public DataSizeViewModelProvider(Provider<DataSizeViewModel> viewModelProvider) {
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(DataSizeViewModel.class);
    }
}
