/*
 * Loads the list of config servers once from the info config service and caches it, with an RxJava
 * 1 path and an RxJava 2 path that share the cached servers field. Each load is shared and replays
 * its single value; an internal subscriber stores the result and clears the in-flight observable
 * field, so later calls either get the cached list or start a new load. The constructor starts the
 * RxJava 1 load, so the RxJava 2 getter can be answered from its result.
 */
package com.lordemex.data.service.mios.http;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.config.ServerData;
import com.lordemex.data.service.mios.models.configuration.Configuration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ConfigServersHandler {
    private final Configuration configuration;
    @Deprecated
    private Observable<List<ServerData>> serversObservable;
    /**
     * Stays null until the first getServersListV2 call needs a load, and is cleared again when
     * that load ends.
     */
    private io.reactivex.Observable<List<ServerData>> serversObservableRX2;

    /**
     * Filled by whichever path finishes first; once set, both getters return it without a request.
     */
    private List<ServerData> servers;

    public ConfigServersHandler(Configuration configuration) {
        this.configuration = configuration;
        initServersList();
    }

    @Deprecated
    private Observable<List<ServerData>> initServersList() {
        // replay(1).autoConnect() connects on the internal subscription below and lets later
        // subscribers receive the same single list without another request.
        serversObservable = Injection.provideServicesFactory().buildInfoConfigService(configuration)
                .getServersList()
                .subscribeOn(Schedulers.io())
                .map(r -> r.serversList)
                .share()
                .replay(1)
                .autoConnect();

        serversObservable.subscribe(s -> {
            servers = s;
            // Clearing the field after success makes later calls fall to the cached list; clearing
            // it after an error lets the next call start a fresh load.
            serversObservable = null;
        }, throwable -> {
            throwable.printStackTrace();
            serversObservable = null;
        });

        // If the load already ended before this line, the field is null and a just of the cached
        // list is returned, which emits null when the load failed.
        return serversObservable != null ? serversObservable : Observable.just(servers);
    }

    private io.reactivex.Observable<List<ServerData>> initServersListV2() {
        serversObservableRX2 = Injection.provideServicesFactory().buildInfoConfigService(configuration)
                .getServersListRX2()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(response -> response.serversList)
                .share()
                .replay(1)
                .autoConnect();

        serversObservableRX2.subscribe(servers -> {
                                this.servers = servers;
                                this.serversObservableRX2 = null;
                            },
                            throwable -> {
                                throwable.printStackTrace();
                                this.serversObservableRX2 = null;
                            });

        // RxJava 2 rejects null items, so a failed load that left no list falls back to an empty
        // list here.
        return serversObservableRX2 != null ? serversObservableRX2 : io.reactivex.Observable.just(servers != null ? servers : new ArrayList<>());
    }

    @Deprecated
    public Observable<List<ServerData>> getServersList() {
        // Checks in order: cached list, load in progress, then a new load.
        return this.servers != null ? Observable.just(servers) : this.serversObservable != null ? this.serversObservable : initServersList();
    }

    public io.reactivex.Observable<List<ServerData>> getServersListV2() {
        // Same order as getServersList; a list cached by the RxJava 1 load from the constructor is
        // returned here too.
        return this.servers != null ? io.reactivex.Observable.just(servers) : this.serversObservableRX2 != null ? this.serversObservableRX2 : initServersListV2();
    }
}
