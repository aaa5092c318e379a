/*
 * Dagger members injector for the learning-mode loading activity. The static
 * injectViewModelFactory writes the factory straight into the activity's viewModelFactory field,
 * so that field cannot be private.
 */
package com.prilenia.uipro.learningmode.loading;

import dagger.MembersInjector;

public final class LearningModeLoadingActivity_MembersInjector implements MembersInjector<LearningModeLoadingActivity> {
    @Override
    public void injectMembers(LearningModeLoadingActivity instance) {
        // injection goes through the static methods below
    }

  public static void injectViewModelFactory(
      LearningModeLoadingActivity instance, LearningModeLoadingViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
