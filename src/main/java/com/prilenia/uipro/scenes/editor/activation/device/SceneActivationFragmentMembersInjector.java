/*
 * Dagger member injector for SceneActivationFragment. injectMembers asks the provider for a
 * SceneActivationViewModelFactory on each call and hands it to the static injectViewModelFactory.
 * That method writes the fragment's viewModelFactory field directly, so the field must stay
 * reachable from this package.
 */
package com.prilenia.uipro.scenes.editor.activation.device;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SceneActivationFragmentMembersInjector implements MembersInjector<SceneActivationFragment> {
  private final Provider<SceneActivationViewModelFactory> provider;

  public SceneActivationFragmentMembersInjector(Provider<SceneActivationViewModelFactory> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SceneActivationFragment> create(Provider<SceneActivationViewModelFactory> provider) {
    return new SceneActivationFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(SceneActivationFragment instance) {
    injectViewModelFactory(instance, provider.get());
  }

  public static void injectViewModelFactory(SceneActivationFragment instance,
      SceneActivationViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
