/*
 * Tracks device connectivity while the app is in the foreground and publishes the connection type
 * and internet availability. Foreground events from AppForegroundState register a
 * ConnectivityManager network callback; background events unregister it and clear the set of
 * active network ids. The callback adds and removes ids in that set under lock, then pushes the
 * current transport to connectionUpdates and a connected flag to internetPublisher. The registered
 * flag keeps registration and unregistration paired.
 */
package com.prilenia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.Nullable;

import com.lordemex.data.utils.InternetConnectionUpdatesPublisher;
import com.lordemex.data.utils.NetworkConnection;
import com.lordemex.data.utils.NetworkConnectionUpdates;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import rx.functions.Action1;

public final class NetworkMonitor {
    private final Context context;
    private final AppForegroundState appLifecycleState;
    private final NetworkConnectionUpdates connectionUpdates;
    private final InternetConnectionUpdatesPublisher internetPublisher;
    /**
     * Resolved on first use; holds null when the system service is not a ConnectivityManager, a
     * case each caller checks.
     */
    private final Lazy connectivityManagerLazy;
    /**
     * One lazily built instance, so unregisterNetworkCallback receives the same object that was
     * registered.
     */
    private final Lazy networkCallbackLazy;
    /**
     * String forms of the currently available Network objects, kept in insertion order for
     * logging.
     */
    private final Set<String> activeNetworks;
    private final Object lock;

    private boolean registered;

    public NetworkMonitor(Context context,
                          AppForegroundState appLifecycleState,
                          NetworkConnectionUpdates networkConnectionUpdates,
                          InternetConnectionUpdatesPublisher internetConnectionUpdatesHandler) {
        this.context = context;
        this.appLifecycleState = appLifecycleState;
        this.connectionUpdates = networkConnectionUpdates;
        this.internetPublisher = internetConnectionUpdatesHandler;
        this.connectivityManagerLazy = LazyKt.lazy(new Function0<ConnectivityManager>() {
            @Override
            @Nullable
            public final ConnectivityManager invoke() {
                Object service = NetworkMonitor.this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                return service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
            }
        });
        this.networkCallbackLazy = LazyKt.lazy(new Function0<ConnectivityManager.NetworkCallback>() {
            @Override
            public final ConnectivityManager.NetworkCallback invoke() {
                return NetworkMonitor.this.createNetworkCallback();
            }
        });
        this.activeNetworks = new LinkedHashSet<>();
        this.lock = new Object();
        // Must run last: the BehaviorSubject can hand over its latest value during subscribe,
        // which may register the callback before the constructor returns, so every field must
        // already be set.
        observeAppState();
    }

    private ConnectivityManager.NetworkCallback createNetworkCallback() {
        return new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(final Network network) {
                super.onAvailable(network);

                synchronized (lock) {
                    Set<String> networks = NetworkMonitor.this.activeNetworks;
                    String networkId = network.toString();
                    networks.add(networkId);
                }

                timber.log.Timber.i("Network connection available, netId: " + network + ", all networks: " + NetworkMonitor.this.activeNetworks + ", isConnected: true");
                // Example: with Wi-Fi present and cellular added, the set holds two ids, the type
                // is re-read from the system's active network, and true is published.
                NetworkMonitor.this.updateConnectionType();
                NetworkMonitor.this.internetPublisher.setInternetConnectionUpdate(true);
            }

            @Override
            public void onCapabilitiesChanged(final Network network, NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);

                boolean hasInternet = false;
                // Only a network that both offers internet and has validated it counts; one with
                // the internet capability but not validated reports false.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    // Check if this specific network has validated internet access
                    hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                }

                timber.log.Timber.i("Network capabilities changed, all networks: " + NetworkMonitor.this.activeNetworks + ", isConnected: " + hasInternet);
                // The flag reflects only this network's capabilities, ANDed with there being any
                // active network at all.
                NetworkMonitor.this.internetPublisher.setInternetConnectionUpdate(NetworkMonitor.this.hasActiveNetworks() && hasInternet);
            }


            @Override
            public void onLost(final Network network) {
                super.onLost(network);

                synchronized (lock) {
                    NetworkMonitor.this.activeNetworks.remove(network.toString());
                }

                timber.log.Timber.i("Network connection lost, netId: " + network + ", all networks: " + NetworkMonitor.this.activeNetworks + ", isConnected: " + NetworkMonitor.this.hasActiveNetworks());
                NetworkMonitor.this.updateConnectionType();
                // Example: with Wi-Fi and cellular both active and Wi-Fi lost, one id remains, so
                // true is published; losing the last id publishes false.
                NetworkMonitor.this.internetPublisher.setInternetConnectionUpdate(NetworkMonitor.this.hasActiveNetworks());
            }
        };
    }

    private NetworkConnection getConnectionType() {
        // Without a manager nothing can be queried, so None is reported.
        if (this.getConnectivityManager() == null) {
            return NetworkConnection.None.INSTANCE;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before API 23 the older NetworkInfo type codes are used, since getActiveNetwork
            // needs API 23.
            NetworkInfo activeNetwork = this.getConnectivityManager().getActiveNetworkInfo();
            return activeNetwork == null
                    ? NetworkConnection.None.INSTANCE
                    : activeNetwork.getType() != ConnectivityManager.TYPE_WIFI
                    ? (activeNetwork.getType() != ConnectivityManager.TYPE_MOBILE
                    ? NetworkConnection.Unknown.INSTANCE
                    : NetworkConnection.Cellular.INSTANCE)
                    : NetworkConnection.WiFi.INSTANCE;
        } else {
            Network network = this.getConnectivityManager().getActiveNetwork();
            if (network == null) {
                return NetworkConnection.None.INSTANCE;
            } else {
                NetworkCapabilities connection = this.getConnectivityManager().getNetworkCapabilities(network);
                return connection == null
                        ? NetworkConnection.None.INSTANCE
                        : (connection.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? NetworkConnection.WiFi.INSTANCE : (connection.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        ? NetworkConnection.Cellular.INSTANCE : NetworkConnection.Unknown.INSTANCE));
            }
        }
    }

    private boolean hasActiveNetworks() {
        return !this.activeNetworks.isEmpty();
    }

    /**
     * Called when the app moves to the background; stops the network callback.
     */
    private void onInternetLost() {
        this.unregisterCallback();
    }

    private void onInternetAvailable() {
        // The current type is published before registering, so listeners get a value before the
        // first callback arrives.
        this.connectionUpdates.setNetworkConnectionUpdate(this.getConnectionType());
        this.registerCallback();
    }

    private void updateConnectionType() {
        this.connectionUpdates.setNetworkConnectionUpdate(this.getConnectionType());
    }

    private void registerCallback() {
        // Repeated foreground events must not register the same callback twice.
        if (this.registered) {
            return;
        }

        timber.log.Timber.i("Register callback");
        ConnectivityManager manager = this.getConnectivityManager();
        if (manager != null) {
            manager.registerNetworkCallback((new NetworkRequest.Builder()).build(), this.getNetworkCallback());
        }

        // Set even when no manager exists, so a later unregister still runs its cleanup.
        this.registered = true;
    }

    private void observeAppState() {
        // The raw Action1 receives Object, so call casts it to Boolean and forwards it.
        this.appLifecycleState.observeForeground(new Action1() {
            public final void onForegroundChanged(boolean isForeground) {
                if (isForeground) {
                    NetworkMonitor.this.onInternetAvailable();
                } else {
                    NetworkMonitor.this.onInternetLost();
                }

            }

            @Override
            public void call(Object value) {
                this.onForegroundChanged(((Boolean) value).booleanValue());
            }
        });
    }

    private void unregisterCallback() {
        // Nothing to undo if the callback was never registered.
        if (!this.registered) {
            return;
        }

        // Unregister failures are only logged; the set is still cleared and the flag reset below,
        // so the next foreground event registers afresh.
        try {
            ConnectivityManager manager = this.getConnectivityManager();
            if (manager != null) {
                manager.unregisterNetworkCallback(this.getNetworkCallback());
            }

            timber.log.Timber.i("Unregister callback");
        } catch (Exception e) {
            timber.log.Timber.e("Unregister Failed " + e.getMessage());
        }

        synchronized (lock) {
            // Cleared so networks seen before the pause don't count as active after
            // re-registration, which reports available networks again.
            this.activeNetworks.clear();
        }

        this.registered = false;
    }

    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) this.connectivityManagerLazy.getValue();
    }

    private ConnectivityManager.NetworkCallback getNetworkCallback() {
        return (ConnectivityManager.NetworkCallback) this.networkCallbackLazy.getValue();
    }
}
