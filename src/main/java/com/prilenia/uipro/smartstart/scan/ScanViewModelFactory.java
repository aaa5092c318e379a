/*
 * Hands a ScanViewModel provider to the shared ProviderViewModelFactory base, which gets models
 * through getProvider. The constructor also resolves ScanViewModel's Kotlin class reference and
 * discards the result.
 */
package com.prilenia.uipro.smartstart.scan;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class ScanViewModelFactory extends ProviderViewModelFactory<ScanViewModel> {
    private final Provider<ScanViewModel> viewModelProvider;

    public ScanViewModelFactory(Provider<ScanViewModel> viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(ScanViewModel.class);
    }

    @Override
    public Provider<ScanViewModel> getProvider() {
        return viewModelProvider;
    }
}
