/*
 * Prints stack traces both for failed wizard-triggered refetches and for errors of the wizard
 * broadcast stream itself.
 */
package com.prilenia.scenes.remote;

import io.reactivex.functions.Consumer;

final class WizardErrorPrinter<T> implements Consumer<Throwable> {
    public static final WizardErrorPrinter INSTANCE = new WizardErrorPrinter<>();

    @Override
    public final void accept(Throwable e) {
        e.printStackTrace();
    }
}
