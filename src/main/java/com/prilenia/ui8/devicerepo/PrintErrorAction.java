/*
 * RxJava 1 error callback that prints the stack trace; moveDeviceToRoom uses its shared stateless
 * instance.
 */
package com.prilenia.ui8.devicerepo;

import rx.functions.Action1;

final class PrintErrorAction<T> implements Action1<Throwable> {
    public static final PrintErrorAction INSTANCE = new PrintErrorAction();

    @Override
    public final void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
