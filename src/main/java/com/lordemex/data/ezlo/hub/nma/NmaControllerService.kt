/*
 * Manages one hub controller over two websocket connection services: an optional local one,
 * created by updateLocalInfo, and a relay one built lazily from the controller details. connect()
 * tries local first and then the relay when online, and starts a watcher that connects or
 * disconnects the relay as internet availability changes. send() routes each websocket request to
 * the local service when its status is connected or connecting, and otherwise to the relay. Both
 * services report broadcasts back to this instance, which republishes them on a subject that
 * callers filter by type.
 */
package com.lordemex.data.ezlo.hub.nma

import com.lordemex.data.ezlo.hub.AuthenticationTokenListener
import com.lordemex.data.ezlo.hub.BroadcastListener
import com.lordemex.data.ezlo.hub.BroadcastService
import com.lordemex.data.ezlo.hub.ControllerService
import com.lordemex.data.ezlo.hub.LocallyReachable
import com.lordemex.data.ezlo.hub.nma.connection.NmaControllerConnectionService
import com.lordemex.data.ezlo.hub.nma.connection.local.LocalControllerInfo
import com.lordemex.data.ezlo.hub.nma.connection.ws.WsConnectionHandler
import com.lordemex.data.ezlo.hub.nma.models.request.builder.AccountReqBodyBuilder
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody
import com.lordemex.data.ezlo.models.ControllerRequest
import com.lordemex.data.service.mios.models.configuration.Controller
import com.lordemex.data.service.mios.models.configuration.IdentityConfiguration
import com.lordemex.data.service.mios.models.controller.ControllerStatus
import com.lordemex.data.service.mios.models.controller.ControllerStatus.PANEL_CONNECTED
import com.lordemex.data.service.mios.models.controller.ControllerStatus.PANEL_CONNECTING
import com.lordemex.data.service.mios.models.controller.ControllerStatus.PANEL_DISCONNECTED
import com.lordemex.data.service.mios.models.controller.LocalControllerAccessKey
import com.lordemex.data.utils.InternetConnectionUpdates
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class NmaControllerService(
    private val controller: Controller.Details,
    private val identityConfiguration: IdentityConfiguration?,
    private val authenticationTokenListener: AuthenticationTokenListener,
    private val internetConnectionUpdates: InternetConnectionUpdates
) : ControllerService,
    BroadcastService,
    LocallyReachable,
    BroadcastListener {

    /**
     * Stays null until updateLocalInfo runs, and is reset to null when a local connect fails,
     * which sends all traffic through the relay.
     */
    private var localConnectionService: NmaControllerConnectionService? = null
    /**
     * Built on first access, so connectionStatus(), disconnect() or send() will create the relay
     * service even if connect() never ran.
     */
    private val relayConnectionService by lazy {
        buildRelayControllerConnectionService()
    }
    private var internetConnectionUpdatesDisposable: Disposable? = null

    private fun buildLocalControllerConnectionService(
        accessKey: LocalControllerAccessKey,
        localControllerInfo: LocalControllerInfo
    ) =
        NmaControllerConnectionService(
            controllerData = ControllerConnectionData(
                url = "wss://${localControllerInfo.ip}:${localControllerInfo.port}",
                accessKeyHash = accessKey.keyHash
            ),
            connection = WsConnectionHandler(),
            connectRequests = listOf(
                AccountReqBodyBuilder.registerLocal(
                    accessKey.user,
                    accessKey.password
                )
            ),
            disconnectRequests = emptyList(),
            authenticationTokenListener = authenticationTokenListener,
            broadcastListener = this
        )

    /**
     * Connects with a login request followed by a relay registration for the device, and
     * unregisters the same device on disconnect; missing identity fields fall back to empty
     * strings.
     */
    private fun buildRelayControllerConnectionService() =
        NmaControllerConnectionService(
            controllerData = ControllerConnectionData(
                url = controller.serverRelay,
                accessKeyHash = null
            ),
            connection = WsConnectionHandler(),
            connectRequests = listOf(
                AccountReqBodyBuilder.loginToNma(
                    identityConfiguration?.identity ?: "",
                    identityConfiguration?.identitySignature ?: "",
                    controller.pKDevice
                ),
                AccountReqBodyBuilder.registerRelay(controller.pKDevice)
            ),
            disconnectRequests = listOf(
                AccountReqBodyBuilder.unregister(
                    controller.pKDevice
                )
            ),
            authenticationTokenListener = authenticationTokenListener,
            broadcastListener = this
        )

    override fun hasNewFirmware() = true

    /**
     * With no local service the chain starts from false, and when offline that value is returned
     * as is. Example: local succeeds and the relay then errors, so the result is true; local gives
     * false, so the local service is dropped and the relay's result or error is returned.
     */
    override fun connect(): Single<Boolean> {
        var localConnect = localConnectionService?.connect() ?: Single.just(false)
        if (internetConnectionUpdates.isConnectedToInternet()) {
            // A working local connection makes a relay failure non-fatal
            localConnect = localConnect.flatMap { localConnected ->
                val relayConnect = relayConnectionService.connect()
                if (localConnected) {
                    relayConnect.onErrorReturnItem(true)
                } else {
                    // Dropping the service makes send() use the relay and makes connectionStatus()
                    // treat local as PANEL_DISCONNECTED.
                    localConnectionService = null
                    relayConnect
                }
            }
        }
        // The internet watcher starts only when the returned Single is subscribed. Each
        // subscription disposes the previous watcher before storing the new one, which
        // disconnect() disposes.
        return localConnect.doOnSubscribe {
            handleInternetConnectionUpdates()
        }
    }

    /**
     * The inner connect and disconnect subscriptions are not stored, so they run to completion
     * even after disconnect() disposes the watcher; their outcomes are only logged.
     */
    private fun handleInternetConnectionUpdates() {
        internetConnectionUpdatesDisposable?.dispose()
        internetConnectionUpdatesDisposable = internetConnectionUpdates
            .getInternetConnectionObservable()
            .subscribe(
                {
                    if (it) {
                        relayConnectionService
                            .connect()
                            .subscribe(
                                {
                                    Timber.d("Relay connection succeeded.")
                                },
                                {
                                    Timber.d("Relay connection failed.")
                                }
                            )

                    } else {
                        relayConnectionService
                            .disconnect()
                            .subscribe(
                                {
                                    Timber.d("Relay disconnection succeeded.")
                                },
                                {
                                    Timber.d("Relay disconnection failed.")
                                }
                            )
                    }
                }
            )
    }

    /**
     * Counts a connection that is still being established as usable, so send() may queue a request
     * on a local link that is not yet up.
     */
    private fun isConnectionAvailable(controllerStatus: ControllerStatus): Boolean =
        controllerStatus == PANEL_CONNECTED || controllerStatus == PANEL_CONNECTING

    /**
     * combineLatest emits only after both sources have emitted, and each emission keeps whichever
     * status ranks higher by getControllerStatusPriority. The local source is captured when this
     * method runs, so replacing the local service later does not change an observable that already
     * exists.
     */
    override fun connectionStatus(): Observable<ControllerStatus> =
        Observable.combineLatest(
            localConnectionService?.connectionStatus() ?: Observable.just(PANEL_DISCONNECTED),
            relayConnectionService.connectionStatus(),
            BiFunction<ControllerStatus, ControllerStatus, ControllerStatus> { localConnectionStatus, relayConnectionStatus ->
                listOf(
                    localConnectionStatus,
                    relayConnectionStatus
                )
                    .maxByOrNull { status ->
                        ControllerStatus.getControllerStatusPriority(status)
                    } ?: PANEL_DISCONNECTED
            }
        )

    /**
     * The relay is disconnected only when its first reported status is connected or connecting.
     * The returned value is the local disconnect result, or false when there is no local service,
     * because the relay result is discarded by the flatMap.
     */
    override fun disconnect(): Single<Boolean> {
        val localDisconnect = localConnectionService?.disconnect() ?: Single.just(false)
        val relayDisconnect = relayConnectionService
            .connectionStatus()
            .first(PANEL_DISCONNECTED)
            .flatMap { status ->
                if (status == PANEL_CONNECTED || status == PANEL_CONNECTING) {
                    relayConnectionService.disconnect()
                } else {
                    Single.just(false)
                }
            }
        return relayDisconnect
            .flatMap { localDisconnect }
            .doOnSubscribe {
                // Disposing the watcher first stops an internet change from reconnecting the relay
                // during or after disconnection.
                internetConnectionUpdatesDisposable?.dispose()
            }
    }

    /**
     * Stricter than send(): only PANEL_CONNECTED counts here, not PANEL_CONNECTING.
     */
    override fun isLocalConnectionAvailable(): Single<Boolean> =
        localConnectionService
            ?.connectionStatus()
            ?.first(PANEL_DISCONNECTED)
            ?.map { it == PANEL_CONNECTED }
            ?: Single.just(false)

    override fun updateLocalInfo(
        accessKey: LocalControllerAccessKey,
        info: LocalControllerInfo,
        shouldConnect: Boolean
    ) {
        // Each call replaces the field with a new service that has not connected yet; with
        // shouldConnect false it connects on the next connect().
        localConnectionService = buildLocalControllerConnectionService(accessKey, info)
        if (shouldConnect) {
            localConnectionService?.connect()
                ?.subscribe(
                    {
                        Timber.d("Connected locally to ${info.serial}")
                    },
                    {
                        // Clears whatever service the field holds when the error arrives, so later
                        // requests fall back to the relay.
                        localConnectionService = null
                        Timber.e("Failed to connect locally to ${info.serial}. Error: ${it.message}")
                    }
                )
        }
    }

    override fun <T> send(request: ControllerRequest<*>): Single<T> {
        // Copying the field into a local val keeps one instance for the null check and the lambda,
        // even if updateLocalInfo or a failed connect changes the field in between.
        val localConnectionService = localConnectionService
        val body = request.body
        if (body is WsRequestBody) {
            // Relay-only requests skip the local status check entirely.
            if (request.isRelayOnly || localConnectionService == null) {
                Timber.d("Request isRelayOnly: ${request.isRelayOnly} localConnectionService: $localConnectionService")
                return relayConnectionService.send<T>(body, request.responseType)
            } else {
                // Only the first status value is checked, with PANEL_DISCONNECTED used if the
                // stream completes empty, so the route is chosen once per request when the Single
                // is subscribed.
                return localConnectionService.connectionStatus()
                    .first(PANEL_DISCONNECTED)
                    .flatMap { localControllerStatus ->
                        return@flatMap when {
                            isConnectionAvailable(localControllerStatus) -> {
                                Timber.d("Sending Request Local: $body")
                                localConnectionService.send<T>(body, request.responseType)
                            }
                            else -> {
                                Timber.d("Sending Request Relay: $body")
                                relayConnectionService.send<T>(body, request.responseType)
                            }
                        }
                    }
            }
        }
        // Reached for any body that is not a WsRequestBody; the error is delivered on subscription
        // rather than thrown.
        return Single.error(RuntimeException("$body is not supported as a nma request"))
    }

    override fun onBroadcastReceived(broadcast: Any) {
        // Both connection services call this because each was built with this instance as its
        // broadcastListener.
        broadcastSubject.onNext(broadcast)
    }

    /**
     * Subscribers get only broadcasts of the given class or its subclasses, already cast; anything
     * published before they subscribe is missed.
     */
    override fun <T> registerBroadcast(typeToken: Class<T>): Observable<T> =
        broadcastSubject.filter {
            typeToken.isInstance(it)
        }.map {
            typeToken.cast(it)
        }

    /**
     * A PublishSubject keeps no history and never completes here, so each registerBroadcast stream
     * stays open for the life of this instance.
     */
    private val broadcastSubject = PublishSubject.create<Any>()
}
