/*
 * Disconnects the unit through UnitRepository and then logs out locally via DisconnectSubscriber,
 * with the subscription started on the network scheduler.
 */
package com.prilenia.ui.wifi.connection;

import com.prilenia.ui8.app.usecase.hub.base.BaseUseCase;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.Completable;

public class UnitDisconnector extends BaseUseCase {
    private final AppRxSchedulers rxSchedulers;
    private final UnitRepository unitRepository;

    public UnitDisconnector(AppRxSchedulers rxSchedulers, UnitRepository unitRepository) {
        this.rxSchedulers = rxSchedulers;
        this.unitRepository = unitRepository;
    }

    public final Completable disconnect() {
        // andThen subscribes to the logout only after the disconnect completes; if the disconnect
        // errors, logout is skipped and the error reaches the subscriber.
        Completable x = this.unitRepository.disconnect()
                .andThen(DisconnectSubscriber.INSTANCE)
                .subscribeOn(this.rxSchedulers.getNetwork());
        return x;
    }
}
