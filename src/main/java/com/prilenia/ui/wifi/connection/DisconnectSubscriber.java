package com.prilenia.ui.wifi.connection;

import com.prilenia.helpers.AppUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

/**
 * Completable source whose only effect on subscribe is calling AppUtils.logout().
 */
final class DisconnectSubscriber implements CompletableSource {
    public static final DisconnectSubscriber INSTANCE = new DisconnectSubscriber();

    DisconnectSubscriber() {
    }

    @Override
    public final void subscribe(CompletableObserver it) {
        AppUtils.logout();
    }
}
