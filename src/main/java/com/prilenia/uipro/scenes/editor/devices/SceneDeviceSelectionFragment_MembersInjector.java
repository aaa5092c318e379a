/*
 * Dagger member injector for SceneDeviceSelectionFragment. It holds a provider of the view-model
 * factory, and on each injectMembers call it fetches one factory and writes it into the fragment's
 * viewModelFactory field.
 */
package com.prilenia.uipro.scenes.editor.devices;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SceneDeviceSelectionFragment_MembersInjector implements MembersInjector<SceneDeviceSelectionFragment> {
  private final Provider<SceneDeviceSelectionViewModelProvider> provider;

  public SceneDeviceSelectionFragment_MembersInjector(Provider<SceneDeviceSelectionViewModelProvider> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SceneDeviceSelectionFragment> create(Provider<SceneDeviceSelectionViewModelProvider> provider) {
    return new SceneDeviceSelectionFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(SceneDeviceSelectionFragment instance) {
    // provider.get() runs once per injection; whether that yields a new or a shared factory
    // depends on how the provider is bound.
    injectViewModel(instance, provider.get());
  }

  public static void injectViewModel(SceneDeviceSelectionFragment instance,
      SceneDeviceSelectionViewModelProvider viewModel) {
    instance.viewModelFactory = viewModel;
  }
}
