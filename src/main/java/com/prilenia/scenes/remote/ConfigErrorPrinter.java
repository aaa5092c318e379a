package com.prilenia.scenes.remote;

import io.reactivex.functions.Consumer;

/**
 * Prints the stack trace of a failed fetch started by getHouseModeConfig; nothing is rethrown.
 */
final class ConfigErrorPrinter<T> implements Consumer<Throwable> {
    public static final ConfigErrorPrinter INSTANCE = new ConfigErrorPrinter<>();

    @Override
    public final void accept(Throwable e) {
        e.printStackTrace();
    }
}
