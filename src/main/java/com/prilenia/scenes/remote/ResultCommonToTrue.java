/*
 * Maps any ResultCommon to true without reading it; notifyUsersOfMode pairs it with
 * SetUsersErrorToFalse.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;

import io.reactivex.functions.Function;

final class ResultCommonToTrue<T, R> implements Function<ResultCommon, Boolean> {
    public static final ResultCommonToTrue INSTANCE = new ResultCommonToTrue<>();

    @Override
    public final Boolean apply(ResultCommon it) {
        return true;
    }
}
