/*
 * Reports network availability to a listener as a boolean, which is true when the connection is
 * anything other than NetworkConnection.None.INSTANCE. The constructor reports the current state
 * at once. connect() re-reads the state and then follows the update stream, and disconnect() drops
 * that subscription. A change is detected by reference, so the listener fires only when the
 * instance differs from the last one seen.
 */
package com.lordemex.data.utils;

import com.lordemex.data.application.Injection;

import rx.Subscription;
import rx.functions.Action1;

public class ControllerNetworkUpdateHandler
{
    private NetworkConnection currentNetworkInfo;
    private Subscription networkUpdatesSubscription;
    private final Action1<Boolean> networkUpdateListener;
    private final NetworkConnectionUpdates connectionUpdates;

    public ControllerNetworkUpdateHandler(Action1<Boolean> networkUpdateListener)
    {
        this.networkUpdateListener = networkUpdateListener;
        this.connectionUpdates = Injection.provideNetworkConnectionUpdates();
        onNetworkChanged(connectionUpdates.getNetworkConnection());
    }

    private void onNetworkChanged(NetworkConnection connectionInfo)
    {
        // Instances are compared by reference. The first call fires because currentNetworkInfo
        // starts null, unless the provider also returns null.
        if (currentNetworkInfo != connectionInfo)
        {
            this.currentNetworkInfo = connectionInfo;
            networkUpdateListener.call(currentNetworkInfo != NetworkConnection.None.INSTANCE);
        }
    }

    public void connect()
    {
        // A live subscription is left alone, so repeated connect() calls never stack a second
        // subscriber.
        if (RxJavaUtils.isUnSubscribed(networkUpdatesSubscription))
        {
            // Re-reading before subscribing reports any change made while disconnected before
            // streaming resumes.
            onNetworkChanged(connectionUpdates.getNetworkConnection());
            networkUpdatesSubscription = connectionUpdates.getNetworkConnectionObservable().subscribe(connection -> onNetworkChanged(connection));
        }
    }

    public void disconnect()
    {
        RxJavaUtils.unSubscribe(networkUpdatesSubscription);
    }
}
