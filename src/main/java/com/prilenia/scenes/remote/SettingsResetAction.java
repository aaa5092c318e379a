/*
 * Does nothing when the settings fetch completes; doOnSuccess already published the results.
 */
package com.prilenia.scenes.remote;

import io.reactivex.functions.Action;

final class SettingsResetAction implements Action {
    public static final SettingsResetAction INSTANCE = new SettingsResetAction();

    @Override
    public final void run() {
    }
}
