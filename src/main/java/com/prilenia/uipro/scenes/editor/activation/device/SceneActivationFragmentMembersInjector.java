package com.prilenia.uipro.scenes.editor.activation.device;

public final class SceneActivationFragmentMembersInjector implements g.a<SceneActivationFragment> {
  /**
   * Assigns the field directly, so viewModelFactory on the fragment must stay non-private.
   */
  public static void injectViewModelFactory(SceneActivationFragment instance,
      SceneActivationViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
