package com.prilenia.uipro.scenes.editor.devices;

/**
 * Assigns the field directly, so viewModelProvider must stay non-private within this package.
 */
public final class SceneDeviceSelectionFragment_MembersInjector implements g.a<SceneDeviceSelectionFragment> {
  public static void injectViewModel(SceneDeviceSelectionFragment instance,
      SceneDeviceSelectionViewModelProvider viewModel) {
    instance.viewModelProvider = viewModel;
  }
}
