/*
 * Adapts an injected provider of StatusInfoViewModel to ProviderViewModelFactory, which obtains it
 * through the getProvider override.
 */
package com.prilenia.ui8.zwavesettings.statusinfo;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class StatusInfoViewModelProvider extends ProviderViewModelFactory<StatusInfoViewModel> {
    private final javax.inject.Provider<StatusInfoViewModel> viewModelProvider;

    @Override
    public javax.inject.Provider<StatusInfoViewModel> getProvider() {
        return viewModelProvider;
    }

    public StatusInfoViewModelProvider(javax.inject.Provider<StatusInfoViewModel> viewModelProvider) {
        // A null provider fails here with Kotlin's null-parameter exception instead of failing
        // when the provider is first used.
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        // Kotlin class lookup of the view model type; the result is not kept
        Reflection.getOrCreateKotlinClass(StatusInfoViewModel.class);
        this.viewModelProvider = viewModelProvider;
    }
}
