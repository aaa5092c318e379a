package com.prilenia.uipro.scenes.editor.activation.group;

public final class SceneActivationGroupFragmentInjector implements g.a<SceneActivationGroupFragment> {
  public static void injectFragment(SceneActivationGroupFragment fragment,
      SceneActivationGroupViewModelFactory viewModelFactory) {
    // The field is assigned directly, so it must stay visible to this package.
    fragment.viewModelFactory = viewModelFactory;
  }
}
