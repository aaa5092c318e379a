package com.prilenia.ui8.zwavesettings.parameterdisplayformat;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.c0.e.b0;
import kotlin.c0.e.l_2;

/**
 * Hands out the injected provider for ParameterDisplayFormatViewModel.
 */
public final class ParameterDisplayFormatViewModelProvider extends ProviderViewModelFactory<ParameterDisplayFormatViewModel> {
    private final j.a.a<ParameterDisplayFormatViewModel> viewModelProvider;

    @Override
    public j.a.a<ParameterDisplayFormatViewModel> getProvider() {
        return viewModelProvider;
    }

    public ParameterDisplayFormatViewModelProvider(j.a.a<ParameterDisplayFormatViewModel> viewModelProvider) {
        l_2.e(viewModelProvider, "viewModelProvider");
        // Kotlin class lookup of the view model type; the result is not kept
        b0.b(ParameterDisplayFormatViewModel.class);
        // The provider is stored as given and kept for the life of this factory.
        this.viewModelProvider = viewModelProvider;
    }
}
