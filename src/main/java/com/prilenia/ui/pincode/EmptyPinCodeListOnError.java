/*
 * Replaces any error with a new default-constructed PinCodeList and discards the throwable.
 * getPinCodeList therefore emits a value instead of failing.
 */
package com.prilenia.ui.pincode;

import com.lordemex.domain.useCases.controllers.device.models.PinCodeList;

import rx.functions.Func1;

final class EmptyPinCodeListOnError<T, R> implements Func1<Throwable, PinCodeList> {
    public static final EmptyPinCodeListOnError INSTANCE = new EmptyPinCodeListOnError<>();

    @Override
    public final PinCodeList call(Throwable th) {
        return new PinCodeList();
    }
}
