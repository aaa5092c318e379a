package com.lordemex.data.utils;

import androidx.annotation.NonNull;

import rx.functions.Func1;

/**
 * A Func1 whose argument is never null.
 */
public abstract class Func1NonNull<T, R> implements Func1<T, R> {

    @Override
    public abstract R call(@NonNull T t);
}
