package com.lordemex.data.utils;

import androidx.annotation.NonNull;

import rx.functions.Func1;

/**
 * A Func1 whose argument is never null.
 */
public interface Func1NonNull<T, R> extends Func1<T, R> {

    @Override
    R call(@NonNull T t);
}
