/*
 * Supplies a SceneCloudRepository to Dagger by calling
 * RepositoryModule2.provideCloudSceneRepository on each get().
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.repository.cloud.SceneCloudRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAdapterFactory implements Factory<SceneCloudRepository> {
  private final RepositoryModule2 module;

  public ProvideAdapterFactory(RepositoryModule2 module) {
    this.module = module;
  }

  public static ProvideAdapterFactory create(RepositoryModule2 module) {
    return new ProvideAdapterFactory(module);
  }

  /**
   * Callers can use this static form to get the repository from a module without a factory
   * instance. It throws a NullPointerException if the module returns null.
   */
  public static SceneCloudRepository provideAdapter(RepositoryModule2 instance) {
    return Preconditions.checkNotNull(instance.provideCloudSceneRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SceneCloudRepository get() {
    return provideAdapter(module);
  }
}
