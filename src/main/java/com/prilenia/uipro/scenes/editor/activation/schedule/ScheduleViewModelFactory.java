/*
 * Adapts an injected Provider of ScheduleTriggerViewModel to the ProviderViewModelFactory base by
 * returning it from getProvider, its only override.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleViewModelFactory extends ProviderViewModelFactory<ScheduleTriggerViewModel> {
  private final javax.inject.Provider<ScheduleTriggerViewModel> viewModelProvider;

  public ScheduleViewModelFactory(javax.inject.Provider<ScheduleTriggerViewModel> viewModelProvider) {
    super();
    // Rejects a null provider with an exception before the field is assigned.
    Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");

    this.viewModelProvider = viewModelProvider;
    Reflection.getOrCreateKotlinClass(ScheduleTriggerViewModel.class);
  }

  @Override
  public javax.inject.Provider<ScheduleTriggerViewModel> getProvider() {
    return viewModelProvider;
  }
}
