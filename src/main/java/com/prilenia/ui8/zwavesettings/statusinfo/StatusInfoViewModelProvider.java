package com.prilenia.ui8.zwavesettings.statusinfo;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.c0.e.b0;
import kotlin.c0.e.l_2;

/**
 * Hands out the injected provider for StatusInfoViewModel.
 */
public final class StatusInfoViewModelProvider extends ProviderViewModelFactory<StatusInfoViewModel> {
    private final j.a.a<StatusInfoViewModel> viewModelProvider;

    @Override
    public j.a.a<StatusInfoViewModel> getProvider() {
        return viewModelProvider;
    }

    public StatusInfoViewModelProvider(j.a.a<StatusInfoViewModel> viewModelProvider) {
        l_2.e(viewModelProvider, "viewModelProvider");
        // Kotlin class lookup of the view model type; the result is not kept
        b0.b(StatusInfoViewModel.class);
        // The provider is stored as given and kept for the life of this factory.
        this.viewModelProvider = viewModelProvider;
    }
}
