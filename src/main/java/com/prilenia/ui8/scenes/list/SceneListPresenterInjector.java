/*
 * Sets SceneListPresenter's three injected fields through static methods, each assigning one
 * package-private field. injectMembers assigns nothing, so calling it alone leaves the tracker and
 * both repositories null.
 */
package com.prilenia.ui8.scenes.list;

import com.prilenia.ui8.bundle.AnalyticsTracker;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.usecase.restrictions.UserRestrictionsUseCase;

import dagger.MembersInjector;

public final class SceneListPresenterInjector implements MembersInjector<SceneListPresenter> {
  @Override
  public void injectMembers(SceneListPresenter instance) {
    // injection goes through the static methods below
  }

  public static void injectScreenTracker(SceneListPresenter instance, AnalyticsTracker screenTracker) {
    instance.screenTracker = screenTracker;
  }

  public static void injectSceneStatusRepository(SceneListPresenter instance,
      UserRestrictionsUseCase sceneStatusRepository) {
    instance.sceneStatusRepository = sceneStatusRepository;
  }

  public static void injectSceneRepository(SceneListPresenter instance,
      SceneRepository sceneRepository) {
    instance.sceneRepository = sceneRepository;
  }
}
