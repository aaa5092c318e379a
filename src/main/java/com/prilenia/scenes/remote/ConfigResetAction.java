package com.prilenia.scenes.remote;

import io.reactivex.functions.Action;

/**
 * Completion callback that does nothing; the fetch already published its results in doOnSuccess.
 */
final class ConfigResetAction implements Action {
    public static final ConfigResetAction INSTANCE = new ConfigResetAction();

    @Override
    public final void run() {
    }
}
