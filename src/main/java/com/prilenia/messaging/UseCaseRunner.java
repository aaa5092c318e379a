/*
 * Runs a use case and exposes its result as an Observable.
 */
package com.prilenia.messaging;

import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public interface UseCaseRunner {
    <T> Observable<T> execute(UseCase<T> useCase);
}
