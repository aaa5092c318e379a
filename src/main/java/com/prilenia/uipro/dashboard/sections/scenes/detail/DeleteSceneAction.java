/*
 * Stateless completion callback for a scene delete request; it only writes a debug log line,
 * through one shared instance.
 */
package com.prilenia.uipro.dashboard.sections.scenes.detail;

import io.reactivex.functions.Action;

final class DeleteSceneAction implements Action {

    public static final DeleteSceneAction INSTANCE;

    @Override
    public final void run() {
        timber.log.Timber.d("Scene deleted");
    }

    static {
        INSTANCE = new DeleteSceneAction();
    }
}
