package com.lordemex.domain.usecase.connection;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.NetworkConnection;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * The phone's network connection (Wi-Fi, cellular, none), each time it changes.
 */
public class NetworkConnectionUseCase implements UseCase<NetworkConnection> {

    @Override
    public Observable<NetworkConnection> execute() {
        return Injection.provideNetworkConnectionUpdates().getNetworkConnectionObservable();
    }
}
