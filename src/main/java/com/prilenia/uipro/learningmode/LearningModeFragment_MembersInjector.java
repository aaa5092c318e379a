/*
 * Dagger members injector that sets the learning-mode fragment's public view-model factory field.
 * injectMembers asks the provider for a factory on every call and hands it to the static setter,
 * which can also be called directly with a ready factory.
 */
package com.prilenia.uipro.learningmode;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LearningModeFragment_MembersInjector implements MembersInjector<LearningModeFragment> {
  private final Provider<LearningModeViewModelFactory> viewModelFactory;

  public LearningModeFragment_MembersInjector(Provider<LearningModeViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(LearningModeFragment instance) {
    injectViewModelFactory(instance, viewModelFactory.get());
  }

  public static void injectViewModelFactory(LearningModeFragment instance, LearningModeViewModelFactory viewModelFactory) {
    instance.learningModeViewModelFactory = viewModelFactory;
  }
}
