/*
 * Creates ControllerTypesViewModel for ViewModelProvider, using the global Application instance.
 */
package com.prilenia.ui8.register.freemium.connecthub.addcontroller;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prilenia.application.HomeAutomationApplication;

import kotlin.jvm.internal.Intrinsics;

public final class ControllerTypesViewModelFactory implements ViewModelProvider.Factory {
  @Override public <T extends ViewModel> T create(Class<T> modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    // isAssignableFrom also accepts supertypes, so a request for DoorbellViewModel or ViewModel
    // itself yields a ControllerTypesViewModel. Any other class throws IllegalArgumentException.
    if (modelClass.isAssignableFrom(ControllerTypesViewModel.class)) {
      return (T) new ControllerTypesViewModel(HomeAutomationApplication.Companion.getApplication());
    } else {
      throw new IllegalArgumentException("ControllerTypesViewModel not found");
    }
  }
}
