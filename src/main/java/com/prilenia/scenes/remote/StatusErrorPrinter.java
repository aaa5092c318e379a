/*
 * Prints the stack trace when a refetch triggered by PANEL_CONNECTED fails; the status
 * subscription itself continues.
 */
package com.prilenia.scenes.remote;

import io.reactivex.functions.Consumer;

final class StatusErrorPrinter<T> implements Consumer<Throwable> {
    public static final StatusErrorPrinter INSTANCE = new StatusErrorPrinter<>();

    @Override
    public final void accept(Throwable e) {
        e.printStackTrace();
    }
}
