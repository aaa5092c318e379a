package com.lordemex.domain.usecase;

import n.e_2;

/**
 * Contract shared by these use cases: execute() returns an e_2 of T.
 */
@Deprecated
public interface UseCase<T> {
    e_2<T> execute();
}
