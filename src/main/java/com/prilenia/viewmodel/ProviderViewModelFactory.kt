/*
 * A ViewModel factory that ignores the requested class and returns whatever its provider yields,
 * cast unchecked to the requested type.
 */
package com.prilenia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

abstract class ProviderViewModelFactory<T : DoorbellViewModel> : ViewModelProvider.Factory {

    abstract val provider: Provider<T>

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = provider.get()
        return viewModel as T
    }
}
