/*
 * A shared factory that the view model's lazy holder calls to build its CompositeDisposable on
 * first use.
 */
package com.prilenia.viewmodel;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;

final class DisposableFactory implements Function0<CompositeDisposable> {
    static final DisposableFactory INSTANCE = new DisposableFactory();

    @Override
    public CompositeDisposable invoke() {
        return new CompositeDisposable();
    }
}
