/*
 * Runs requests against a rotating list of relay servers. It takes the latest list from
 * RelayServersProvider, builds a ServerRelayWrapper for the server at currentServerIndex, checks
 * remote servers with a connection call, then runs the caller's request under a timeout. Failures
 * are retried on the same server, then on the next servers in turn, while session errors end
 * retrying at once. currentServers, currentServerIndex and longPollingRequestsService are shared
 * state guarded by the instance lock. Each server change is published on currentServerUsedSubject.
 */
package com.lordemex.data.service.mios.http.controller;

import android.text.TextUtils;

import com.lordemex.data.service.mios.RelayServersProvider;
import com.lordemex.data.service.mios.http.controller.retrofit.MiosRelayController;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory;
import com.lordemex.data.service.mios.http.retrofit.interceptors.DefaultSessionStartHeader;
import com.lordemex.data.service.mios.http.retrofit.interceptors.SessionHeaderInterceptor;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class RelayRequestExecutor<T> {
    /**
     * Attempts per server within one round: the first try plus two retries, because retryCount 3
     * ends the same-server retry.
     */
    private static final int RETRY_COUNT = 3;
    /**
     * Message of the error raised when no wrapper exists or validation fails; the same-server
     * retry matches it and gives up at once, handing over to the server switch.
     */
    private static final String INVALID_SERVER = "invalid server";

    /**
     * Ordered servers guarded by this; onNewServers replaces the whole list.
     */
    private final List<RelayServersProvider.ServerData> currentServers = new ArrayList<>();


    private final String controllerPK;
    private final RelayURLPathFormatter relayUrlFormatter;

    private final RelayServersProvider serversListProvider;
    private final Class<T> controllersRequestServiceClass;

    /**
     * Set to 0 on each list reload and wrapped back to 0 after the last server.
     */
    private int currentServerIndex;
    private Configuration configuration;

    /**
     * Rebuilt on every server or configuration change; null when currentServers has no entry at
     * currentServerIndex.
     */
    private ServerRelayWrapper<T> longPollingRequestsService;

    private final BehaviorSubject<CurrentServerUsed> currentServerUsedSubject = BehaviorSubject.create();

    /**
     * Set true on each server change and same-server retry; while true, remote wrappers are
     * checked before the request runs.
     */
    private boolean isCurrentServerRequiringValidation = true;

    public RelayRequestExecutor(RelayServersProvider serversListProvider,
                                Configuration configuration,
                                String controllerPK,
                                Class<T> controllersRequestServiceClass,
                                RelayURLPathFormatter relayUrlFormatter) {
        this.serversListProvider = serversListProvider;
        this.configuration = configuration;
        this.controllerPK = controllerPK;
        this.controllersRequestServiceClass = controllersRequestServiceClass;
        this.relayUrlFormatter = relayUrlFormatter;
    }

    /**
     * Runs the request on the io scheduler and fails with a TimeoutException if no item arrives
     * within REQUEST_TIMEOUT_SECONDS (60).
     */
    private static <T> Observable.Transformer<T, T> applyTimeOut() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .timeout(UserDataRequests.REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Emits true only for a non-empty checkConnection body. Other errors become "" and so false,
     * which RelayWrapperValidator turns into an invalid-server error. Session errors are rethrown
     * unchanged.
     */
    private Observable<Boolean> checkIfCurrentServerIsValid(MiosRelayController miosRelayRequests) {
        return miosRelayRequests
                .checkConnection(controllerPK)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> {
                    if (isSessionError(throwable)) {
                        throw Exceptions.propagate(throwable);
                    }
                    return "";
                })
                .map(responseOK -> !TextUtils.isEmpty(responseOK));
    }


    /**
     * A local-network controller gets a direct service with no session start headers and no
     * relay-only interface, so the validation step is skipped for it.
     */
    private ServerRelayWrapper<T> createLongPollingLocalRequestService(String serverUrl) {
        final T controllerRequestsService = new MiosRestRetrofitFactory
                .Builder()
                .setBaseUrls(String.format(configuration.schemaProtocols.localNetworkHttpProtocol, serverUrl))
                .setTimeout(UserDataRequests.REQUEST_TIMEOUT_SECONDS)
                .setSessionStartHeaders(null)
                .build()
                .createService(controllersRequestServiceClass);

        return new ServerRelayWrapper<>(controllerRequestsService, null);
    }

    /**
     * For a remote server, the controller service uses the full relay path for this controller,
     * while a second service on the bare server URL carries relay-only calls such as
     * checkConnection.
     */
    private ServerRelayWrapper<T> createLongPollingRemoteRequestService(String serverUrl) {
        final String longPollingApiUrl = String.format(configuration.schemaProtocols.httpProtocol, serverUrl);
        final String relayUrl = relayUrlFormatter.provideCompleteRelayPath(longPollingApiUrl, controllerPK);

        final MiosRestRetrofitFactory.Builder longPollingRetrofitFactoryBuilder = new MiosRestRetrofitFactory
                .Builder()
                .setBaseUrls(relayUrl)
                .setTimeout(UserDataRequests.REQUEST_TIMEOUT_SECONDS)
                .setSessionStartHeaders(new DefaultSessionStartHeader(configuration));

        final MiosRestRetrofitFactory longPollingRetrofitFactory = longPollingRetrofitFactoryBuilder.build();
        final T controllerRequestsService = longPollingRetrofitFactory.createService(controllersRequestServiceClass);


        // Reuses the same builder and only sets the base URL again.
        final MiosRelayController longPollingRequestsService = longPollingRetrofitFactoryBuilder
                .setBaseUrls(longPollingApiUrl)
                .build()
                .createService(MiosRelayController.class);

        return new ServerRelayWrapper<>(controllerRequestsService, longPollingRequestsService);
    }

    private ServerRelayWrapper<T> createLongPollingRequestService() {
        final ServerRelayWrapper<T> longPollingRequestsService;

        final RelayServersProvider.ServerData currentServer = getCurrentServer();
        if (currentServer == null) {
            longPollingRequestsService = null;
        } else {
            if (currentServer.isControllerLocalIP) {
                longPollingRequestsService = createLongPollingLocalRequestService(currentServer.url);
            } else {
                longPollingRequestsService = createLongPollingRemoteRequestService(currentServer.url);
            }
        }

        return longPollingRequestsService;
    }

    /**
     * Each subscription reads the latest server list, picks the wrapper, validates it if needed,
     * runs execution and applies the timeout. When the inner retryWhen gives up, its error reaches
     * the outer one. The outer one switches server and resubscribes the whole chain, so the server
     * list is read again and the same-server count restarts.
     */
    private <Z> Observable<Z> executeGenericRequest(Func1<ServerRelayWrapper<T>, Observable<Z>> execution) {
        return provideLongPollingRequestsService()
                .flatMap(relayWrapper -> {
                    if (relayWrapper == null) {
                        // No wrapper means no usable server; this message makes the same-server
                        // retry give up at once.
                        throw new RuntimeException(INVALID_SERVER);
                    }
                    if (relayWrapper.relayOnlyRequests != null && isCurrentServerRequiringValidation) {
                        return (Observable<ServerRelayWrapper<T>>) checkIfCurrentServerIsValid(relayWrapper.relayOnlyRequests).map(new RelayWrapperValidator(relayWrapper));
                    }
                    return Observable.just(relayWrapper);
                })
                .flatMap(execution::call)
                .compose(applyTimeOut())
                .retryWhen(this::getRetrySameServerObservable)
                .retryWhen(this::getRetryOnDifferentServerObservable);
    }

    private synchronized RelayServersProvider.ServerData getCurrentServer() {
        // Returns null when the list is empty or the index is past its end.
        return currentServerIndex < currentServers.size() ? currentServers.get(currentServerIndex) : null;
    }

    /**
     * Pairs each error with a value from RxUtils.getRangeObservable(1, -1). Once that value is
     * larger than the server count, or on a session error, the error is passed on; otherwise the
     * executor moves to the next server. E.g. with 3 servers, numRetries 4 ends retrying.
     */
    private Observable<?> getRetryOnDifferentServerObservable(Observable<? extends Throwable> throwableObservable) {
        return throwableObservable
                .zipWith(RxUtils.getRangeObservable(1, -1), (throwable, numRetries) -> {
                    final boolean isSessionError = isSessionError(throwable);
                    final boolean isEndpointUnreachableError = isEndpointUnreachableError(throwable);

                    final int serverCount;
                    synchronized (this) {
                        // Read under the lock because onNewServers can replace the list from
                        // another thread.
                        serverCount = currentServers.size();
                    }

                    if (numRetries > serverCount || isSessionError) {
                        if (!isSessionError && !isEndpointUnreachableError) {
                            // A failure that is neither a session error nor an unreachable
                            // endpoint asks for a fresh server list before the error reaches the
                            // caller.
                            serversListProvider.reloadServersList();
                        }
                        throw Exceptions.propagate(throwable);
                    } else {
                        switchToNextServer();
                        return numRetries;
                    }
                });
    }

    private Observable<?> getRetrySameServerObservable(Observable<? extends Throwable> throwableObservable) {
        return throwableObservable
                .zipWith(Observable.range(1, RETRY_COUNT), (throwable, retryCount) -> {
                    // Session, unreachable-endpoint and invalid-server errors skip the remaining
                    // same-server retries so that the server switch can act at once.
                    if (retryCount >= RETRY_COUNT || INVALID_SERVER.equals(throwable.getMessage()) || isSessionError(throwable) || isEndpointUnreachableError(throwable)) {
                        throw Exceptions.propagate(throwable);
                    } else {
                        // Forces a connection check before the next attempt on this server.
                        this.isCurrentServerRequiringValidation = true;
                        return retryCount;
                    }
                });
    }

    private boolean isEndpointUnreachableError(Throwable throwable) {
        return SessionHeaderInterceptor.isEndpointUnreachableError(throwable.getMessage());
    }

    private boolean isSessionError(Throwable throwable) {
        return SessionHeaderInterceptor.isRenewSessionError(throwable.getMessage());
    }

    /**
     * Resets to the first server and rebuilds the wrapper. A null collection leaves the list
     * empty, and the wrapper then becomes null.
     */
    private synchronized void onNewServers(Collection<RelayServersProvider.ServerData> newServers) {
        currentServers.clear();
        currentServerIndex = 0;

        if (newServers != null) {
            currentServers.addAll(newServers);
        }

        updateLongPollingRequestService();
    }

    /**
     * take(1) uses only the latest list. Non-session errors are logged and turned into an empty
     * list, which keeps the current servers. A list is adopted only if it is non-empty and either
     * differs from currentServers by equals or no wrapper exists yet.
     */
    private Observable<ServerRelayWrapper<T>> provideLongPollingRequestsService() {
        return serversListProvider
                .provideLatestServerObservable()
                .take(1)
                .onErrorReturn(throwable -> {
                    if (isSessionError(throwable)) {
                        throw Exceptions.propagate(throwable);
                    }
                    throwable.printStackTrace();
                    return new ArrayList<>();
                })
                .flatMap(newLongPollingServers -> {
                    synchronized (this) {
                        if ((newLongPollingServers != null && newLongPollingServers.size() > 0) && (!currentServers.equals(newLongPollingServers) || longPollingRequestsService == null)) {
                            onNewServers(newLongPollingServers);
                        }

                        return Observable.just(longPollingRequestsService);
                    }
                });
    }

    private synchronized void switchToNextServer() {
        // Wraps around; e.g. with 3 servers, index 2 moves to 0.
        if (++currentServerIndex >= currentServers.size()) {
            currentServerIndex = 0;
        }

        updateLongPollingRequestService();
    }

    /**
     * Each server or configuration change passes through here. It turns validation back on,
     * rebuilds the wrapper and publishes the list and index. The published object holds
     * currentServers itself, so later changes to the list show through it.
     */
    private synchronized void updateLongPollingRequestService() {
        isCurrentServerRequiringValidation = true;
        longPollingRequestsService = createLongPollingRequestService();
        currentServerUsedSubject.onNext(new CurrentServerUsed(currentServers, currentServerIndex));
    }


    public <Z> Observable<Z> executeControllerRequest(Func1<T, Observable<Z>> execution) {
        return executeGenericRequest(relayWrapper -> execution.call(relayWrapper.controllerRequestsService));
    }

    /**
     * Local servers have no relay-only interface, so this fails with the invalid-server message.
     * The same-server retry then gives up and the outer retry moves to the next server.
     */
    public <Z> Observable<Z> executeRelayOnlyRequest(Func1<MiosRelayController, Observable<Z>> execution) {
        return executeGenericRequest(relayWrapper -> {
            if (relayWrapper.relayOnlyRequests != null) {
                return execution.call(relayWrapper.relayOnlyRequests);
            }

            throw Exceptions.propagate(new RuntimeException(INVALID_SERVER));
        });
    }

    public Observable<CurrentServerUsed> getCurrentServerUsedObservable() {
        // If a non-empty server list has already been published, the subject is returned directly.
        // Otherwise servers are loaded first, and adopting a list publishes to the subject through
        // onNewServers.
        if (currentServerUsedSubject.hasValue() && currentServerUsedSubject.getValue().servers.size() > 0) {
            return currentServerUsedSubject;
        }

        return provideLongPollingRequestsService().take(1).flatMap(relayServerWrapper -> currentServerUsedSubject);
    }

    /**
     * Rebuilds the wrapper for the current server with the new URL formats and headers; the server
     * index is kept.
     */
    public void updateConfiguration(Configuration newConfiguration) {
        this.configuration = newConfiguration;
        updateLongPollingRequestService();
    }

    /**
     * relayOnlyRequests is null for local-network servers.
     */
    static final class ServerRelayWrapper<T> {
        private final T controllerRequestsService;
        private final MiosRelayController relayOnlyRequests;

        private ServerRelayWrapper(T controllerRequestsService, MiosRelayController relayOnlyRequests) {
            this.controllerRequestsService = controllerRequestsService;
            this.relayOnlyRequests = relayOnlyRequests;
        }
    }

    /**
     * Pairs the server list with the index of the server in use.
     */
    public static final class CurrentServerUsed {
        public final List<RelayServersProvider.ServerData> servers;
        public final int selectedItem;

        public CurrentServerUsed(List<RelayServersProvider.ServerData> servers, int selectedItem) {
            this.servers = servers;
            this.selectedItem = selectedItem;
        }
    }
}
