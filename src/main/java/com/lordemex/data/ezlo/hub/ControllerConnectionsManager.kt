/*
 * Keeps one ControllerService per controller id and runs their shared lifecycle. connect first
 * disconnects the current services, builds a fresh map through the factory, then runs each
 * service's connect in turn and reports true only if all succeed. Local reachability data and
 * access keys are combined as they change and pushed into services that implement
 * LocallyReachable. As the token listener, it refreshes credentials one at a time and then
 * reconnects the controllers from the last completed connect. The services map is replaced as a
 * whole on each connect, so readers see whichever map is current when they run.
 */
package com.lordemex.data.ezlo.hub

import com.lordemex.data.ezlo.hub.nma.connection.local.AccessKeysManager
import com.lordemex.data.ezlo.hub.nma.connection.local.LocalConnectionManager
import com.lordemex.data.ezlo.hub.nma.connection.local.LocalControllerInfo
import com.lordemex.data.ezlo.models.ControllerRequest
import com.lordemex.data.service.CredentialsService
import com.lordemex.data.service.mios.models.configuration.Controller
import com.lordemex.data.service.mios.models.controller.ControllerStatus
import com.lordemex.data.service.mios.models.controller.LocalControllerAccessKey
import com.lordemex.data.utils.InternetConnectionUpdates
import com.lordemex.data.utils.toV2
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

internal class ControllerConnectionsManager constructor(
        var controllerServiceFactory: ControllerServiceFactory,
        var credentialsService: CredentialsService?,
        private val internetConnectionUpdates: InternetConnectionUpdates,
        private val localConnectionManager: LocalConnectionManager,
        private val accessKeysManager: AccessKeysManager
) : ControllerConnectionsService, AuthenticationTokenListener {

    /**
     * Cleared each time disconnect succeeds.
     */
    private val connectionDisposables = CompositeDisposable()
    /**
     * Subscriptions that must outlive disconnect, which clears connectionDisposables.
     */
    private val lifetimeDisposables = CompositeDisposable()
    /**
     * Keyed by controller id (pkDevice); empty until the first connect, then replaced by
     * initConnections.
     */
    private var controllerServices: Map<String, ControllerService> = emptyMap()
    /**
     * Controllers from the last connect chain that finished without error; onTokenExpired
     * reconnects to these.
     */
    private var lastControllers: List<Controller.Simple> = emptyList()
    /**
     * Makes overlapping token expiries start a single refresh; reset when that refresh chain ends,
     * whether it succeeds or fails.
     */
    private var isRefreshingToken = false

    init {
        // Starts at construction, so snapshots that arrive before any connect meet an empty map
        // and are dropped; initConnections applies the current snapshot again.
        observeLocalControllers()
    }

    private fun combineOperations(registrationOperations: List<Single<Boolean>>): Single<Boolean> {
        // concat runs the operations one after another, and all stops at the first false, so the
        // rest never run: [true, false, true] yields false and skips the third. An empty list
        // yields true.
        return Single.concat(registrationOperations).all { result -> result }
    }

    private fun getGroupControllerStatus(statuses: List<ControllerStatus>): ControllerStatus {
        //Gets status with the highest priority.
        return statuses.maxByOrNull { ControllerStatus.getControllerStatusPriority(it) } ?: ControllerStatus.PANEL_DISCONNECTED
    }

    /**
     * Stores the new map before applying local info, with attemptConnection false, because connect
     * runs right after this.
     */
    private fun initConnections(controllers: List<Controller.Simple>, initialDetails: List<Controller.Details>? = null): Single<Map<String, ControllerService>> =
            controllerServiceFactory.buildControllerConnectionServices(controllers, initialDetails, this, internetConnectionUpdates)
                    .map { servicesMap ->
                        this.controllerServices = servicesMap
                        updateControllersLocalInfo(controllerServices, localConnectionManager.getLocalControllers(), accessKeysManager.accessKeys, false)
                        servicesMap
                    }

    private fun observeInternetReconnection(): Flowable<Boolean> {
        // Passes only true (reconnected) events; LATEST keeps just the newest one while the
        // consumer lags.
        return internetConnectionUpdates.getInternetConnectionObservable()
                .filter { connected -> connected }
                .toFlowable(BackpressureStrategy.LATEST)
    }

    private fun observeLocalControllers() {
        // combineLatest waits until both sources have emitted, then recomputes on every change to
        // either. The subscription lives in lifetimeDisposables, so disconnect doesn't end it, but
        // an error from either source ends it for good.
        Observable.combineLatest(
                localConnectionManager.observeLocalControllers(),
                accessKeysManager.observeAccessKeys(),
                { controllersMap, accessKeysMap -> updateControllersLocalInfo(controllerServices, controllersMap, accessKeysMap, true) }).subscribe(
                { Timber.d("Local connections info updated") },
                { error -> Timber.e("Failed to update local connections. Error: ${error.message}") }
        ).run(lifetimeDisposables::add)
    }

    private fun updateControllersLocalInfo(controllers: Map<String, ControllerService>, localControllers: Map<String, LocalControllerInfo>?, accessKeys: Map<String, LocalControllerAccessKey>?, attemptConnection: Boolean) {
        // Either snapshot being null means there is nothing to apply yet.
        if (localControllers == null || accessKeys == null) return
        controllers.forEach { controller ->
            val controllerService = controller.value
            // A controller is updated only if its service is LocallyReachable and both the local
            // entry and the access key exist under the same pkDevice.
            if (controllerService is LocallyReachable) {
                val pkDevice = controller.key
                val controllerInfo = localControllers[pkDevice]
                if (controllerInfo != null) {
                    accessKeys[pkDevice]?.let { accessKey ->
                        controllerService.updateLocalInfo(accessKey, controllerInfo, attemptConnection)
                    }
                }
            }
        }
    }

    override fun connect(controllers: List<Controller.Simple>, controllerDetailsList: List<Controller.Details>?): Single<Boolean> {
        // Old services are disconnected before the map is replaced. doOnSuccess also fires when
        // the combined result is false, so lastControllers changes whenever the chain completes
        // without error.
        return disconnect()
                .flatMap { initConnections(controllers, controllerDetailsList) }
                .map { controllerServicesMap -> controllerServicesMap.map { it.value.connect() } }
                .flatMap { registrationOperations -> combineOperations(registrationOperations) }
                .doOnSuccess { lastControllers = controllers }
    }

    override fun disconnect(): Single<Boolean> {
        // Errors become false rather than failing, so connect still goes on after a failed
        // teardown; with no services the result is true.
        return controllerServices.map { it.value.disconnect() }
                .let { combineOperations(it) }
                .onErrorReturnItem(false)
                .doOnSuccess { this.connectionDisposables.clear() }
    }

    override fun <T> executeRequest(request: ControllerRequest<*>): Single<T> =
            controllerServices[request.controllerId]?.send(request)
                    ?: Single.error(RuntimeException("Controller not connected"))

    override fun getControllerConnection(controllerId: String): Single<ControllerService> {
        // The lookup runs at subscription time, so it sees whatever map is current then.
        return Single.fromCallable {
            controllerServices[controllerId]
                    ?: throw IllegalArgumentException("Controller $controllerId not found")
        }
    }


    override fun hasAccessKeys(controllerId: String): Boolean {
        // False while no access key snapshot exists.
        return accessKeysManager.accessKeys?.containsKey(controllerId) ?: false
    }

    override fun isLocallyAvailable(controllerId: String): Boolean {
        return localConnectionManager.getLocalControllers().containsKey(controllerId)
    }

    override fun observeGeneralConnectionStatus(): Observable<ControllerStatus> {
        // Built from the services present at call time, so a later connect isn't reflected.
        // combineLatest emits only after every service has reported a status, and it completes at
        // once if the map is empty.
        val controllerConnectionObservables: List<Observable<ControllerStatus>> = controllerServices.map { it.value.connectionStatus() }
        return Observable.combineLatest(controllerConnectionObservables, { connections -> getGroupControllerStatus(connections.map { it as ControllerStatus }) })
    }

    override fun onTokenExpired() {
        // Without credentials no refresh is possible, so the expiry is ignored.
        val credentialsService = credentialsService ?: return

        if (isRefreshingToken) return
        Timber.e("Token invalid. Re-authenticate.")
        isRefreshingToken = true

        // Takes the first refreshed token. On failure it resubscribes each time internet comes
        // back, and retry(3) covers up to three errors that get past that. It then reconnects
        // lastControllers. The chain is kept in lifetimeDisposables because connect's own
        // disconnect clears connectionDisposables and would cancel it.
        lifetimeDisposables.add(
                credentialsService.refreshMMSTokens().toV2()
                        .firstOrError()
                        .retryWhen { observeInternetReconnection() }
                        .retry(3)
                        .flatMap { this.connect(lastControllers) }
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            Timber.d("Token refreshed successfully. Reconnecting.")
                            isRefreshingToken = false
                        }, {
                            Timber.e("Invalidate token error: ${it.message}")
                            isRefreshingToken = false
                        })
        )
    }

    override fun updateConfiguration(credentialsService: CredentialsService, controllerServiceFactory: ControllerServiceFactory) {
        // Takes effect on the next connect or token refresh; services already built are kept.
        this.credentialsService = credentialsService
        this.controllerServiceFactory = controllerServiceFactory
    }

    /**
     * Resolves ids to Controller.Simple through the credentials' controller list, keeping entries
     * whose pKDevice is listed; unknown ids are silently dropped. The overload called next
     * disconnects again. Null credentials fail only after the first disconnect has run.
     */
    override fun connect(controllers: List<String>): Single<Boolean> =
            disconnect()
                    .flatMap {
                        credentialsService?.controllers?.toV2()?.singleOrError()
                                ?: Single.error(RuntimeException("CredentialsService is null."))
                    }.map { controllersMap -> controllersMap.filter { controller -> controllers.any { pkDevice -> controller.pKDevice == pkDevice } } }
                    .flatMap { connect(it) }
}
