/*
 * Does nothing when a refetch after PANEL_CONNECTED completes; the subjects were already updated.
 */
package com.prilenia.scenes.remote;

import io.reactivex.functions.Action;

final class StatusResetAction implements Action {
    public static final StatusResetAction INSTANCE = new StatusResetAction();

    @Override
    public final void run() {
    }
}
