/*
 * Assigns the view model factory field of a SceneDetailsFragment. Each injectMembers call pulls a
 * value from the provider given at construction. The fragment's lazy view model reads this field
 * on first access, so injection must happen before onCreateView.
 */
package com.prilenia.uipro.scenes.details;

import dagger.MembersInjector;
import javax.inject.Provider;

// Member injection of the view model factory
public final class SceneDetailsFragmentInjector implements MembersInjector<SceneDetailsFragment> {
  private final Provider<SceneDetailsViewModelFactory> provider;

  public SceneDetailsFragmentInjector(Provider<SceneDetailsViewModelFactory> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SceneDetailsFragment> create(Provider<SceneDetailsViewModelFactory> provider) {
    return new SceneDetailsFragmentInjector(provider);
  }

  @Override
  public void injectMembers(SceneDetailsFragment instance) {
    injectViewModelFactory(instance, provider.get());
  }

  public static void injectViewModelFactory(SceneDetailsFragment instance,
      SceneDetailsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
