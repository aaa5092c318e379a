package com.lordemex.domain.usecase;

import io.reactivex.Observable;

/**
 * Contract of the use cases built on RxJava 2: execute() returns an Observable of T.
 */
public interface Rx2UseCase<T> {
    Observable<T> execute();

    /**
     * The form many callers use; the same as execute().
     */
    default Observable<T> perform() {
        return execute();
    }

    /**
     * Lets Kotlin callers run the use case as a function: {@code useCase()}.
     */
    default Observable<T> invoke() {
        return execute();
    }
}
