package com.lordemex.data.utils;

import n.e_2;
import n.t.b;
import n.t.d;

import o.a.a;

public class NetworkConnectionUpdatesHandler implements NetworkConnectionUpdates
{
    private final d<NetworkConnection, NetworkConnection> networkConnectionObservable = b.d1();
    private NetworkConnection networkConnection;
    /**
     * Starts true even though no connection has been reported yet.
     */
    private boolean isConnectedToNetwork = true;

    @Override
    public NetworkConnection getNetworkConnection()
    {
        return networkConnection;
    }

    @Override
    public e_2<NetworkConnection> getNetworkConnectionObservable()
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
        // Compares references, so a repeat of the same instance neither logs nor emits.
        if (this.networkConnection != networkConnection)
        {
            this.networkConnection = networkConnection;
            // networkConnection must not be null: getClass() would throw after the field has
            // already been assigned.
            a.g("Network connection changed to " + networkConnection.getClass().getName());
            // Updated before onNext so that subscribers reading isConnectedToNetwork() see the new
            // value.
            isConnectedToNetwork = this.networkConnection != NetworkConnection.None.INSTANCE;
            networkConnectionObservable.onNext(networkConnection);
        }
    }
}
