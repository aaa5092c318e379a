package com.prilenia.uipro.learningmode.dskcode;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.c0.e.b0;

public final class DskCodeViewModelFactory extends ProviderViewModelFactory<DskCodeViewModel> {
   private final j.a.a<DskCodeViewModel> viewModelProvider;

   @Override
   public j.a.a<DskCodeViewModel> getProvider() {
      return this.viewModelProvider;
   }

   public DskCodeViewModelFactory(j.a.a<DskCodeViewModel> viewModelProvider) {
      super();
      this.viewModelProvider = viewModelProvider;
      // Called with the view model class once, when the factory is constructed.
      b0.b(DskCodeViewModel.class);
   }
}
