/*
 * Builds and publishes an ordered list of addresses for reaching a controller: its internal IP
 * first when a LAN reachability test passes, then its two relay servers. Each refresh takes one
 * Controller.Complete from ControllerCompleteProvider, tests the LAN on the io scheduler and
 * pushes the result into a BehaviorSubject that callers read through
 * provideLatestServerObservable. A null value in the subject marks a list still loading and is
 * hidden from callers; a failed load errors the subject and replaces it. The subscription field
 * keeps at most one load running, so reload paths unsubscribe before refreshing.
 */
package com.lordemex.data.service.mios;

import android.text.TextUtils;

import com.lordemex.data.service.mios.http.controller.ControllerCompleteProvider;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.configuration.SchemaProtocols;
import com.lordemex.data.utils.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class RelayServersProvider {

    private final ControllerCompleteProvider controllerCompleteProvider;
    /**
     * Holds the latest list, or null while none is loaded; it is replaced after an error because a
     * terminated subject cannot emit again.
     */
    private BehaviorSubject<List<ServerData>> serverListSubject;
    /**
     * The in-flight load; while it is still subscribed, refreshServersList returns without
     * starting another.
     */
    private Subscription subscription;
    private SchemaProtocols schemaProtocols;

    public RelayServersProvider(SchemaProtocols schemaProtocols, ControllerCompleteProvider controllerCompleteProvider) {
        this.schemaProtocols = schemaProtocols;
        this.controllerCompleteProvider = controllerCompleteProvider;
        serverListSubject = BehaviorSubject.create();
        // Starts the first load at once, so a list may already be cached when the first caller
        // asks.
        refreshServersList();
    }

    /**
     * Order matters to callers: local IP first, then the relay matching details.serverRelay.
     * Example: details.serverRelay "B", servers.serverRelay "A", serverRelayAlt "B" gives [B, A];
     * an empty details.serverRelay gives [A, B]. A null controllerComplete or servers block yields
     * an empty list, which still counts as a successful load.
     */
    private static List<ServerData> createServersList(Controller.Complete controllerComplete, boolean isControllerLocal) {
        List<ServerData> servers;
        if (controllerComplete != null && controllerComplete.servers != null) {
            servers = new ArrayList<>();
            if (isControllerLocal) {
                // Only this entry is flagged as the controller's local IP; relay entries are
                // created with false.
                servers.add(new ServerData(controllerComplete.details.internalIP, true));
            }

            // TextUtils.isEmpty treats null as empty and TextUtils.equals is null-safe, so a
            // missing relay value falls back to the primary-first order.
            if (TextUtils.isEmpty(controllerComplete.details.serverRelay) ||
                TextUtils.equals(controllerComplete.details.serverRelay, controllerComplete.servers.serverRelay)) {
                servers.add(createUrlServerData(controllerComplete.servers.serverRelay));
                servers.add(createUrlServerData(controllerComplete.servers.serverRelayAlt));
            } else {
                servers.add(createUrlServerData(controllerComplete.servers.serverRelayAlt));
                servers.add(createUrlServerData(controllerComplete.servers.serverRelay));
            }
        } else {
            servers = new ArrayList<>();
        }

        return servers;
    }

    private static ServerData createUrlServerData(String url) {
        return new ServerData(url, false);
    }

    /**
     * Subscribers of the old subject receive the error; the new subject starts with no value, so
     * the next provideLatestServerObservable call triggers a fresh load.
     */
    private void onServersListError(Throwable e) {
        serverListSubject.onError(e);
        serverListSubject = BehaviorSubject.create();
    }

    private void refreshServersList() {
        if (RxJavaUtils.isSubscribed(subscription)) {
            return;
        }

        // Clears the cached list so callers wait for the new one instead of reading a stale list.
        serverListSubject.onNext(null);

        subscription = controllerCompleteProvider
            .getControllerObservable()
            .take(1)
            .flatMap(controllerComplete -> {
                if (controllerComplete != null && controllerComplete.details != null) {
                    Integer isNMA = controllerComplete.details.isNMAController;
                    // With no internal IP the load fails unless isNMAController is exactly 0; in
                    // that case the reachability test still runs.
                    if (controllerComplete.details.internalIP == null && (isNMA == null || isNMA != 0)) {
                        return Observable.just(null);
                    }

                    // A failed reachability test counts as not reachable, so the list is built
                    // from the relays alone instead of failing.
                    return LocalRelayDetector.testLANReachable(controllerComplete.details.internalIP, schemaProtocols)
                                             .onErrorReturn(ex -> false)
                                             .map(isLANReachable -> createServersList(controllerComplete, isLANReachable));
                }

                return Observable.just(null);
            })
            .subscribeOn(Schedulers.io())
            .subscribe(servers -> {
                // A null result from either early exit becomes a NullPointerException error on the
                // subject.
                if (servers == null) {
                    onServersListError(new NullPointerException("null list of servers"));
                } else {
                    serverListSubject.onNext(servers);
                }
            }, ex -> {
                ex.printStackTrace();
                onServersListError(ex);
            });

    }

    /**
     * Does nothing while a load is still running, because refreshServersList checks the
     * subscription first.
     */
    public void onNetworkChanged() {
        refreshServersList();
    }

    public Observable<List<ServerData>> provideLatestServerObservable() {
        // Taken before the refresh: a load that fails at once replaces the subject, and the caller is to see its error.
        BehaviorSubject<List<ServerData>> latest = serverListSubject;
        // Start a refresh when no server list is available yet
        if (latest.getValue() == null) {
            refreshServersList();
        }

        // A subscriber sees the cached list at once if present, otherwise the next non-null list;
        // after an error it must call again to reach the replacement subject.
        return latest.filter(servers -> servers != null);
    }

    /**
     * Unsubscribing first is required, since refreshServersList returns early while the old load
     * is subscribed; the controller provider is refreshed before the new load subscribes to it.
     */
    public void reloadServersList() {
        RxJavaUtils.unSubscribe(subscription);
        controllerCompleteProvider.refresh();
        refreshServersList();
    }

    /**
     * Reloads only when the new protocols differ by equals, so passing an equal value leaves the
     * current list in place.
     */
    public void updateProtocols(SchemaProtocols schemaProtocols) {
        if (!schemaProtocols.equals(this.schemaProtocols)) {
            this.schemaProtocols = schemaProtocols;
            reloadServersList();
        }
    }

    /**
     * One address in the list; only createServersList can build it, because the constructor is
     * private.
     */
    public static class ServerData {
        public final String url;
        public final boolean isControllerLocalIP;

        private ServerData(String url, boolean isLocalIP) {
            this.url = url;
            this.isControllerLocalIP = isLocalIP;
        }
    }

}
