/*
 * Sets the view model factory field on SceneActivationGroupFragment. injectMembers asks the
 * provider for a factory on each call and passes it to injectFragment, which does the actual
 * assignment and can also be called directly with a factory in hand.
 */
package com.prilenia.uipro.scenes.editor.activation.group;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SceneActivationGroupFragmentInjector implements MembersInjector<SceneActivationGroupFragment> {
  private final Provider<SceneActivationGroupViewModelFactory> provider;

  public SceneActivationGroupFragmentInjector(Provider<SceneActivationGroupViewModelFactory> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SceneActivationGroupFragment> create(Provider<SceneActivationGroupViewModelFactory> provider) {
    return new SceneActivationGroupFragmentInjector(provider);
  }

  @Override
  public void injectMembers(SceneActivationGroupFragment instance) {
    injectFragment(instance, provider.get());
  }

  public static void injectFragment(SceneActivationGroupFragment fragment,
      SceneActivationGroupViewModelFactory viewModelFactory) {
    // Writes the field directly, so the field has to stay accessible from this package; any
    // factory the fragment already held is overwritten.
    fragment.viewModelFactory = viewModelFactory;
  }
}
