/*
 * RxJava 2 error consumer that prints the stack trace; the device loader in DeviceRepository
 * passes it as onError.
 */
package com.prilenia.ui8.devicerepo;

import io.reactivex.functions.Consumer;

final class PrintThrowableConsumer<T> implements Consumer<Throwable> {
    public static final PrintThrowableConsumer INSTANCE = new PrintThrowableConsumer();

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
