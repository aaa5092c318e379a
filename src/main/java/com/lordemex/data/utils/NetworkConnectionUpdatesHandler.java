/*
 * Keeps the latest NetworkConnection and broadcasts each change through a PublishSubject. That
 * subject delivers only to current subscribers and replays nothing, so a new subscriber should
 * read getNetworkConnection first. Setting the same instance again does nothing. A different
 * instance is logged by class name, recomputes the connected flag, and is then emitted.
 */
package com.lordemex.data.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import timber.log.Timber;

public class NetworkConnectionUpdatesHandler implements NetworkConnectionUpdates
{
    private final Subject<NetworkConnection, NetworkConnection> networkConnectionObservable = PublishSubject.create();
    /**
     * This is null until the first update arrives.
     */
    private NetworkConnection networkConnection;
    /**
     * The flag reads true before any update has been set.
     */
    private boolean isConnectedToNetwork = true;

    @Override
    public NetworkConnection getNetworkConnection()
    {
        return networkConnection;
    }

    @Override
    public Observable<NetworkConnection> getNetworkConnectionObservable()
    {
        return networkConnectionObservable;
    }

    @Override
    public boolean isConnectedToNetwork()
    {
        return isConnectedToNetwork;
    }

    @Override
    public void setNetworkConnectionUpdate(NetworkConnection networkConnection)
    {
        if (this.networkConnection != networkConnection)
        {
            this.networkConnection = networkConnection;
            Timber.i("Network connection changed to " + networkConnection.getClass().getName());
            // The flag is updated before onNext, so a subscriber that calls isConnectedToNetwork
            // sees the new value.
            isConnectedToNetwork = this.networkConnection != NetworkConnection.None.INSTANCE;
            networkConnectionObservable.onNext(networkConnection);
        }
    }
}
