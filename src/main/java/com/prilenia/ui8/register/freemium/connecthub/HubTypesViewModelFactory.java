/*
 * Creates a HubTypesViewModel using the application taken from HomeAutomationApplication's
 * companion, for any requested class to which HubTypesViewModel can be assigned.
 */
package com.prilenia.ui8.register.freemium.connecthub;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prilenia.application.HomeAutomationApplication;

import kotlin.jvm.internal.Intrinsics;

public final class HubTypesViewModelFactory implements ViewModelProvider.Factory {

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		Intrinsics.checkNotNullParameter(modelClass, "modelClass");
		// isAssignableFrom also accepts supertypes such as ViewModel itself; any other class
		// throws IllegalArgumentException.
		if (modelClass.isAssignableFrom(HubTypesViewModel.class)) {
			return (T) new HubTypesViewModel(HomeAutomationApplication.Companion.getApplication());
		} else {
			throw new IllegalArgumentException("HubTypesViewModel not found");
		}
	}
}
