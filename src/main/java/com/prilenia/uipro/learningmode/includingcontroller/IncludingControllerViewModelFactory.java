package com.prilenia.uipro.learningmode.includingcontroller;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.c0.e.b0;

public final class IncludingControllerViewModelFactory extends ProviderViewModelFactory<IncludingControllerViewModel> {
   private final j.a.a<IncludingControllerViewModel> viewModelProvider;

   @Override
   public j.a.a<IncludingControllerViewModel> getProvider() {
      return this.viewModelProvider;
   }

   public IncludingControllerViewModelFactory(j.a.a<IncludingControllerViewModel> viewModelProvider) {
      super();
      this.viewModelProvider = viewModelProvider;
      // Called with the view model class once, when the factory is constructed.
      b0.b(IncludingControllerViewModel.class);
   }
}
