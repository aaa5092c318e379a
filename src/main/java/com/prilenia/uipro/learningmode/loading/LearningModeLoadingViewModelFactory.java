/*
 * Supplies LearningModeLoadingViewModel instances to its ProviderViewModelFactory base by
 * returning the injected provider. The activity receives this factory through
 * LearningModeLoadingActivity_MembersInjector.
 */
package com.prilenia.uipro.learningmode.loading;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import com.prilenia.viewmodel.ProviderViewModelFactory;

public final class LearningModeLoadingViewModelFactory extends ProviderViewModelFactory<LearningModeLoadingViewModel> {
   private final javax.inject.Provider<LearningModeLoadingViewModel> viewModelProvider;

   public LearningModeLoadingViewModelFactory(javax.inject.Provider<LearningModeLoadingViewModel> viewModelProvider) {
      super();
      Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      this.viewModelProvider = viewModelProvider;
      Reflection.getOrCreateKotlinClass(LearningModeLoadingViewModel.class);
   }

   @Override
   public javax.inject.Provider<LearningModeLoadingViewModel> getProvider() {
      return this.viewModelProvider;
   }
}
