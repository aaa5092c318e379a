/*
 * Assigns the view model factory field of a SceneDetailsActivity. Each injectMembers call pulls
 * the value from the provider it was built with. The static injectViewModelFactory writes a given
 * factory straight into the package-visible field, with no provider involved.
 */
package com.prilenia.uipro.scenes.details;

import dagger.MembersInjector;
import javax.inject.Provider;

// Member injection of the view model factory
public final class SceneDetailsActivityInjector implements MembersInjector<SceneDetailsActivity> {
  private final Provider<SceneDetailsViewModelFactory> provider;

  public SceneDetailsActivityInjector(Provider<SceneDetailsViewModelFactory> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SceneDetailsActivity> create(Provider<SceneDetailsViewModelFactory> provider) {
    return new SceneDetailsActivityInjector(provider);
  }

  @Override
  public void injectMembers(SceneDetailsActivity instance) {
    injectViewModelFactory(instance, provider.get());
  }

  public static void injectViewModelFactory(SceneDetailsActivity instance,
      SceneDetailsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
