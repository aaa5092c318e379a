package com.lordemex.domain.usecase;

import rx.Observable;

/**
 * Contract shared by these use cases: execute() returns an Observable of T.
 */
@Deprecated
public interface UseCase<T> {
    Observable<T> execute();

    /**
     * The form many callers use; the same as execute().
     */
    default Observable<T> perform() {
        return execute();
    }
}
