package com.prilenia.uipro.smartstart.more;

import io.reactivex.functions.Consumer;

/**
 * Error callback for deleteSelectedDevices. The throwable is ignored, and a fixed message goes to
 * Timber.e.
 */
final class LogRemoveFailureAction<T> implements Consumer<Throwable> {
    public static final LogRemoveFailureAction INSTANCE;

    static {
        INSTANCE = new LogRemoveFailureAction();
    }

    public final void accept(final Throwable t) {
        timber.log.Timber.e("Failed to remove device provisionings");
    }
}
