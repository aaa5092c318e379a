/*
 * Supplies NewAccountViewModel to ViewModelProvider, building it with the global Application.
 */
package com.prilenia.ui8.register.freemium.newuser;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prilenia.application.HomeAutomationApplication;

import kotlin.jvm.internal.Intrinsics;

public final class NewAccountViewModelFactory implements ViewModelProvider.Factory {
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    // Matches NewAccountViewModel and its supertypes such as ViewModel. A request for any
    // unrelated class throws IllegalArgumentException instead of returning null.
    if (modelClass.isAssignableFrom(NewAccountViewModel.class)) {
      return (T) new NewAccountViewModel(HomeAutomationApplication.Companion.getApplication());
    } else {
      throw new IllegalArgumentException("NewAccountViewModel not found");
    }
  }
}
