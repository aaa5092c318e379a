/*
 * Stateless success callback for a scene enable request; it only writes a debug log line and is
 * used through one shared instance.
 */
package com.prilenia.uipro.dashboard.sections.scenes.detail;

import io.reactivex.functions.Action;

final class EnableSceneAction implements Action {

    public static final EnableSceneAction INSTANCE;

    @Override
    public final void run() {
        timber.log.Timber.d("Scene enabled");
    }

    static {
        INSTANCE = new EnableSceneAction();
    }
}
