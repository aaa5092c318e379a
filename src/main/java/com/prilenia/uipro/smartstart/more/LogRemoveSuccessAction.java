/*
 * A shared RxJava Action that logs a debug line when the batch removal started by
 * deleteSelectedDevices completes.
 */
package com.prilenia.uipro.smartstart.more;

import io.reactivex.functions.Action;

final class LogRemoveSuccessAction implements Action {
    public static final LogRemoveSuccessAction INSTANCE;

    static {
        INSTANCE = new LogRemoveSuccessAction();
    }

    LogRemoveSuccessAction() {
        super();
    }

    public final void run() {
        timber.log.Timber.d("Device provisionings removed.");
    }
}
