package com.prilenia.uipro.scenes.details;

// Member injection of the view model factory
public final class SceneDetailsActivityInjector implements g.a<com.prilenia.uipro.scenes.details.SceneDetailsActivity> {
  /**
   * Assigns the field directly with no null check, so null is stored as given.
   */
  public static void injectViewModelFactory(SceneDetailsActivity instance,
      SceneDetailsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
