/*
 * Logs an error of the user-removed broadcast stream through Timber; that stream is not reopened
 * afterwards.
 */
package com.prilenia.scenes.remote;

import io.reactivex.functions.Consumer;

final class UserRemovedErrorLogger<T> implements Consumer<Throwable> {
    public static final UserRemovedErrorLogger INSTANCE = new UserRemovedErrorLogger<>();

    @Override
    public final void accept(Throwable e) {
        timber.log.Timber.e(e, "Broadcast user removed");
    }
}
