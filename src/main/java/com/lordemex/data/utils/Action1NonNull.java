package com.lordemex.data.utils;

import androidx.annotation.NonNull;

import rx.functions.Action1;

/**
 * An Action1 whose argument is never null.
 */
public interface Action1NonNull<T> extends Action1<T> {

    @Override
    void call(@NonNull T t);
}
