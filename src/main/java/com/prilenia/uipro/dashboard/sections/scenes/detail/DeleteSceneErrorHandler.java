/*
 * Shared error callback for a failed scene delete; it logs the error's message at error level
 * through Timber and does nothing else.
 */
package com.prilenia.uipro.dashboard.sections.scenes.detail;

import io.reactivex.functions.Consumer;

final class DeleteSceneErrorHandler<T extends Object> implements Consumer<Throwable> {

    public static final DeleteSceneErrorHandler INSTANCE;

    @Override
    public final void accept(Throwable error) {

        StringBuilder message = new StringBuilder();
        message.append("Delete scene failure: ");
        // A null message is appended as the text null, so the log line is still written.
        message.append(error.getMessage());
        timber.log.Timber.e(message.toString());
    }

    static {
        INSTANCE = new DeleteSceneErrorHandler();
    }
}
