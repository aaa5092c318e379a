package com.prilenia.uipro.scenes.editor.action.device;

public final class SceneDeviceActionFragment_MembersInjector implements g.a<SceneDeviceActionFragment> {

  /**
   * Writes the factory directly into the fragment's viewModelFactory field, replacing any earlier
   * value.
   */
  public static void injectViewModelFactory(SceneDeviceActionFragment deviceActionFragment, SceneDeviceActionViewModelFactory viewModelFactory) {
    deviceActionFragment.viewModelFactory = viewModelFactory;
  }
}
