/*
 * UnitDisconnector uses this as the step after the unit disconnect succeeds.
 */
package com.prilenia.ui.wifi.connection;

import com.prilenia.helpers.AppUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposables;

/**
 * Completable source that calls AppUtils.logout() on subscribe and then completes.
 */
final class DisconnectSubscriber implements CompletableSource {
    public static final DisconnectSubscriber INSTANCE = new DisconnectSubscriber();

    DisconnectSubscriber() {
    }

    @Override
    public final void subscribe(CompletableObserver it) {
        // onSubscribe must come first under the observer contract; the empty disposable means
        // disposing cannot stop the logout.
        it.onSubscribe(Disposables.empty());
        AppUtils.logout();
        it.onComplete();
    }
}
