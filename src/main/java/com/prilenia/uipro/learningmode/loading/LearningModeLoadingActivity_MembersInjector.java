package com.prilenia.uipro.learningmode.loading;

/**
 * Writes the field directly, so viewModelFactory must stay visible to this package.
 */
public final class LearningModeLoadingActivity_MembersInjector implements g.a<LearningModeLoadingActivity> {
  public static void injectViewModelFactory(
      LearningModeLoadingActivity instance, LearningModeLoadingViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
