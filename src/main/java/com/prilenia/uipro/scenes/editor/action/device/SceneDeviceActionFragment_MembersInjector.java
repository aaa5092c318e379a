/*
 * Injects the view-model factory into SceneDeviceActionFragment. injectMembers fetches a factory
 * from the Provider and hands it to the static injectViewModelFactory, which assigns the
 * fragment's field directly.
 */
package com.prilenia.uipro.scenes.editor.action.device;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SceneDeviceActionFragment_MembersInjector implements MembersInjector<SceneDeviceActionFragment> {
  private final Provider<SceneDeviceActionViewModelFactory> provider;

  public SceneDeviceActionFragment_MembersInjector(Provider<SceneDeviceActionViewModelFactory> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SceneDeviceActionFragment> create(Provider<SceneDeviceActionViewModelFactory> provider) {
    return new SceneDeviceActionFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(SceneDeviceActionFragment instance) {
    // Each call takes a fresh get() from the provider, so the fragment receives whatever instance
    // the provider supplies at injection time.
    injectViewModelFactory(instance, provider.get());
  }


  public static void injectViewModelFactory(SceneDeviceActionFragment deviceActionFragment, SceneDeviceActionViewModelFactory viewModelFactory) {
    deviceActionFragment.viewModelFactory = viewModelFactory;
  }
}
