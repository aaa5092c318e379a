package com.prilenia.uipro.scenes.details;

// Member injection of the view model factory
public final class SceneDetailsFragmentInjector implements g.a<com.prilenia.uipro.scenes.details.SceneDetailsFragment> {
  /**
   * Must run before the fragment first reads its view model, which uses this factory.
   */
  public static void injectViewModelFactory(SceneDetailsFragment instance,
      SceneDetailsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
