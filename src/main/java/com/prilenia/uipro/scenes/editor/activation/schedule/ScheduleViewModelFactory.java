package com.prilenia.uipro.scenes.editor.activation.schedule;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.c0.e.b0;
import kotlin.c0.e.l_2;

public final class ScheduleViewModelFactory extends ProviderViewModelFactory<ScheduleTriggerViewModel> {
  private final j.a.a<ScheduleTriggerViewModel> viewModelProvider;

  public ScheduleViewModelFactory(j.a.a<ScheduleTriggerViewModel> viewModelProvider) {
    super();
    l_2.e(viewModelProvider, "viewModelProvider");

    // getProvider hands back this same provider on every call, unchanged.
    this.viewModelProvider = viewModelProvider;
    b0.b(ScheduleTriggerViewModel.class);
  }

  @Override
  public j.a.a<ScheduleTriggerViewModel> getProvider() {
    return viewModelProvider;
  }
}
