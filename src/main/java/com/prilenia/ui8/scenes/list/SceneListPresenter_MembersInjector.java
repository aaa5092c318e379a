/*
 * Static setters that write one dependency each straight into a field of a SceneListPresenter.
 * Nothing here checks for null or enforces an order, so the caller decides when each field is
 * filled, and the presenter must not read a field before its setter has run.
 */
package com.prilenia.ui8.scenes.list;

import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.usecase.restrictions.UserRestrictionsUseCase;
import com.prilenia.ui8.bundle.AnalyticsTracker;

/**
 * Sets the injected fields of SceneListPresenter for the app component (ComponentHolder).
 */
public final class SceneListPresenter_MembersInjector {

    /**
     * The private constructor leaves only the static methods usable.
     */
    private SceneListPresenter_MembersInjector() {
    }

    public static void injectScreenTracker(SceneListPresenter instance, AnalyticsTracker screenTracker) {
        instance.screenTracker = screenTracker;
    }

    public static void injectSceneStatusRepository(SceneListPresenter instance, UserRestrictionsUseCase sceneStatusRepository) {
        instance.sceneStatusRepository = sceneStatusRepository;
    }

    public static void injectSceneRepository(SceneListPresenter instance, SceneRepository sceneRepository) {
        instance.sceneRepository = sceneRepository;
    }
}
