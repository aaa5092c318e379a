package com.prilenia.messaging;

import com.lordemex.domain.usecase.UseCase;

import n.e_2;

/**
 * Executes a UseCase; the returned value is typed by the use case's result.
 */
public interface UseCaseRunner {
    <T> e_2<T> execute(UseCase<T> useCase);
}
