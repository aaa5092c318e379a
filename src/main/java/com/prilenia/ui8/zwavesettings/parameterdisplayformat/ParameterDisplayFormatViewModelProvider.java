/*
 * Adapts an injected provider of ParameterDisplayFormatViewModel to ProviderViewModelFactory,
 * which obtains it through the getProvider override.
 */
package com.prilenia.ui8.zwavesettings.parameterdisplayformat;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class ParameterDisplayFormatViewModelProvider extends ProviderViewModelFactory<ParameterDisplayFormatViewModel> {
    private final javax.inject.Provider<ParameterDisplayFormatViewModel> viewModelProvider;

    @Override
    public javax.inject.Provider<ParameterDisplayFormatViewModel> getProvider() {
        return viewModelProvider;
    }

    public ParameterDisplayFormatViewModelProvider(javax.inject.Provider<ParameterDisplayFormatViewModel> viewModelProvider) {
        // Rejects a null provider here at construction with Kotlin's null-parameter exception,
        // rather than failing later when getProvider's result is used.
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        // Kotlin class lookup of the view model type; the result is not kept
        Reflection.getOrCreateKotlinClass(ParameterDisplayFormatViewModel.class);
        this.viewModelProvider = viewModelProvider;
    }
}
