/*
 * A contract for a source of network-connection state: the current value, a connected flag, a
 * setter that pushes changes, and an observable of those changes.
 */
package com.lordemex.data.utils;

import rx.Observable;

public interface NetworkConnectionUpdates
{
    NetworkConnection getNetworkConnection();
    boolean isConnectedToNetwork();

    void setNetworkConnectionUpdate(NetworkConnection networkConnectionUpdate);

    Observable<NetworkConnection> getNetworkConnectionObservable();
}
