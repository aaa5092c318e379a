/*
 * Supplies the com.prilenia.ui8.devicerepo.SceneRepository by calling
 * RepositoryModule2.provideMmsSceneRepository, with no arguments, on each get().
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.devicerepo.SceneRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideManagerFactory implements Factory<SceneRepository> {
  private final RepositoryModule2 module;

  public ProvideManagerFactory(RepositoryModule2 module) {
    this.module = module;
  }

  public static ProvideManagerFactory create(RepositoryModule2 module) {
    return new ProvideManagerFactory(module);
  }

  public static SceneRepository provideManager(RepositoryModule2 instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMmsSceneRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SceneRepository get() {
    // get() delegates to the static method, so both ways of obtaining the repository go through
    // the same null check.
    return provideManager(module);
  }
}
