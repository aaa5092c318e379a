/*
 * Does nothing when the fetch from getHouseMode completes; the results were already published.
 */
package com.prilenia.scenes.remote;

import io.reactivex.functions.Action;

final class HouseModeResetAction implements Action {
    public static final HouseModeResetAction INSTANCE = new HouseModeResetAction();

    @Override
    public final void run() {
    }
}
