/*
 * Logs an error of the user-added broadcast stream through Timber; nothing resubscribes, so that
 * stream stays ended.
 */
package com.prilenia.scenes.remote;

import io.reactivex.functions.Consumer;

final class UserAddedErrorLogger<T> implements Consumer<Throwable> {
    public static final UserAddedErrorLogger INSTANCE = new UserAddedErrorLogger<>();

    @Override
    public final void accept(Throwable e) {
        timber.log.Timber.e(e, "Broadcast user added");
    }
}
