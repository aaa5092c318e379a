package com.lordemex.data.utils;

import n.e_2;

/**
 * Source of the current network connection and of its stream of changes.
 */
public interface NetworkConnectionUpdates
{
    NetworkConnection getNetworkConnection();
    boolean isConnectedToNetwork();

    void setNetworkConnectionUpdate(NetworkConnection networkConnectionUpdate);

    e_2<NetworkConnection> getNetworkConnectionObservable();
}
