package com.prilenia.uipro.learningmode.loading;

import kotlin.c0.e.b0;
import kotlin.c0.e.l_2;

import com.prilenia.viewmodel.ProviderViewModelFactory;

/**
 * Supplies the injected provider so the base factory can build LearningModeLoadingViewModel
 * instances.
 */
public final class LearningModeLoadingViewModelFactory extends ProviderViewModelFactory<LearningModeLoadingViewModel> {
   private final j.a.a<LearningModeLoadingViewModel> viewModelProvider;

   public LearningModeLoadingViewModelFactory(j.a.a<LearningModeLoadingViewModel> viewModelProvider) {
      super();
      l_2.e(viewModelProvider, "viewModelProvider");
      this.viewModelProvider = viewModelProvider;
      b0.b(LearningModeLoadingViewModel.class);
   }

   /**
    * Always returns the provider passed to the constructor.
    */
   @Override
   public j.a.a<LearningModeLoadingViewModel> getProvider() {
      return this.viewModelProvider;
   }
}
