/*
 * RxJava 1 mapper turning each Void item into a String; callers drop the value and keep only
 * completion.
 */
package com.prilenia.repository;

import rx.functions.Func1;

final class EmptyStringMapper<T, R> implements Func1<Void, String> {
    public static final EmptyStringMapper INSTANCE = new EmptyStringMapper();

    EmptyStringMapper() {
    }

    @Override
    public final String call(Void it) {
        return "";
    }
}
