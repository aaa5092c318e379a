/*
 * Manages one WebSocket session with a hub controller and turns its request and reply traffic into
 * RxJava Singles. connect() starts the socket, and onConnectionOpened then sends the connect
 * requests one at a time, with each reply sending the next. The last reply registers the session,
 * publishes the connected status and flushes requests queued in the meantime. send() writes a
 * request at once when registered, queues it while connecting and otherwise fails; replies are
 * matched by id, first against the connect and disconnect chains and then against requests in
 * flight. disconnect() runs its own chain the same way and then stops the socket, while status
 * changes go out through a BehaviorSubject and broadcasts go to a listener.
 */
package com.lordemex.data.ezlo.hub.nma.connection

import com.lordemex.data.ezlo.hub.AuthenticationTokenListener
import com.lordemex.data.ezlo.hub.BroadcastListener
import com.lordemex.data.ezlo.hub.nma.ControllerConnectionData
import com.lordemex.data.ezlo.hub.nma.connection.ws.WsConnection
import com.lordemex.data.ezlo.hub.nma.connection.ws.WsConnectionListener
import com.lordemex.data.ezlo.hub.nma.models.pojo.CommonRespBody
import com.lordemex.data.ezlo.hub.nma.models.pojo.Error
import com.lordemex.data.ezlo.hub.nma.models.request.NmaRequest
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.BroadcastWs
import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.extensions.deserRespCommonBody
import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.extensions.deserRespUiBroadcastBody
import com.lordemex.data.ezlo.hub.nma.utils.CloudError
import com.lordemex.data.service.mios.models.controller.ControllerStatus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Default message when a ConnectionException gets a null message, as from onConnectionClosed or a
 * failed connect step whose error has no text.
 */
private const val CONNECTION_ERROR_MESSAGE = "Connection error"
private const val REQUEST_ID_UNIQUE_ERROR_MESSAGE = "Invalid request"
/**
 * Used whenever a connect is failed because a disconnect has started or finished.
 */
private const val CONNECT_CANCELED_ERROR_MESSAGE = "Connect cancelled by a forced disconnect"
private const val RESPONSE_PARSING_ERROR_MESSAGE = "Response parsing error"
/**
 * Compared with the code of a regular reply's error; a match calls the token listener instead of
 * going to the general error branch.
 */
const val ERROR_CODE_TOKEN_EXPIRED = 19
/**
 * Applied separately to connect, disconnect and every send, so each Single that has no outcome
 * within 60 seconds fails with a timeout.
 */
private const val REQUEST_TIMEOUT_SECONDS = 60L

/**
 * connectRequests and disconnectRequests are ordered chains: only the first is sent up front and
 * each successful reply sends the next, so list order is wire order.
 */
class NmaControllerConnectionService(private val controllerData: ControllerConnectionData,
                                     private val connection: WsConnection,
                                     private val connectRequests: List<WsRequestBody>,
                                     internal val disconnectRequests: List<WsRequestBody>,
                                     private val authenticationTokenListener: AuthenticationTokenListener,
                                     private val broadcastListener: BroadcastListener) : WsConnectionListener {
    /**
     * Requests from send() made while the connect chain runs, keyed by id; sendPendingRequests
     * moves them to requestsInProgress once connected, and a failed connect fails and empties
     * them.
     */
    private var requests: MutableMap<String, NmaRequest> = ConcurrentHashMap()
    /**
     * Requests already sent and awaiting a reply, keyed by request id; a second request with an id
     * already here is rejected. Requests are sent from several threads and their replies read on
     * another, so both maps are concurrent ones.
     */
    private var requestsInProgress: MutableMap<String, NmaRequest> = ConcurrentHashMap()

    /**
     * Non-null only while a connect() Single runs (assigned in create, cleared in doFinally),
     * which is exactly what isConnectInProgress reports.
     */
    @Volatile
    private var connectRequestEmitter: SingleEmitter<Boolean>? = null

    /**
     * Same role for disconnect(): non-null only while its Single runs, and read by
     * isDisconnectInProgress to cancel a connect.
     */
    internal var disconnectRequestEmitter: SingleEmitter<Boolean>? = null

    /**
     * True from the end of the connect chain until the socket closes, errors or a disconnect
     * succeeds; send() writes directly only while it is true.
     */
    @Volatile
    private var isRegistered = false

    /**
     * Created with no value, so the first status is always published; late subscribers receive the
     * latest status.
     */
    private val connectionStatusSubject: BehaviorSubject<ControllerStatus> = BehaviorSubject.create()
    /**
     * Sends only the first request of a chain, and handleQueuedResponse sends the rest one per
     * reply. An empty chain calls onEmpty at once on the caller's thread.
     */
    internal fun startSendingQueuedRequests(queredRequests: List<WsRequestBody>, onEmpty: () -> Unit) {
        queredRequests.firstOrNull()?.also { request ->
            connection.sendRequest(request.requestBodyString)
        } ?: onEmpty()
    }

    /**
     * Each exception falls back to its message constant when given null.
     */
    class ConnectionException(message: String? = null) : RuntimeException(message ?: CONNECTION_ERROR_MESSAGE)
    class ResponseException(message: String? = null) : RuntimeException(message ?: RESPONSE_PARSING_ERROR_MESSAGE)
    class InvalidRequestException(message: String? = null) : RuntimeException(message
            ?: REQUEST_ID_UNIQUE_ERROR_MESSAGE)

    init {
        connection.setListener(this)
    }

    fun connectionStatus(): Observable<ControllerStatus> {
        return connectionStatusSubject
    }

    /**
     * Emits true once every connect request has a success reply. It fails if a disconnect is
     * running, a connect step returns an error, the socket closes or errors, or the timeout fires;
     * on any failure, every request queued in requests is removed and failed with a
     * ConnectionException carrying the cause's message.
     */
    fun connect(): Single<Boolean> =
            Single.create<Boolean> {
                // A throw inside create becomes the Single's error, so a connect during a
                // disconnect fails without touching the socket.
                if (isDisconnectInProgress()) {
                    throw ConnectionException(CONNECT_CANCELED_ERROR_MESSAGE)
                }

                onControllerStatusUpdated(ControllerStatus.PANEL_CONNECTING)
                // Set before the start: the connect chain's reply may come before start returns.
                connectRequestEmitter = it
                connection.start(controllerData)
            }
                    .timeout(REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .doOnError { e -> requests.keys.toList().forEach { id -> requests.remove(id)?.also { req -> emitRegularRequestError(req, ConnectionException(e.message)) } } }
                    .doOnSuccess { isRegistered = true }
                    .doFinally { connectRequestEmitter = null }

    /**
     * Cancels a running connect first, then publishes disconnecting and runs the disconnect chain.
     * Success stops the socket and clears isRegistered; whether a session is open is not checked.
     */
    fun disconnect(): Single<Boolean> {
        return Single.create<Boolean> {
            if (isConnectInProgress()) {
                onConnectRequestError(CONNECT_CANCELED_ERROR_MESSAGE)
            }

            onControllerStatusUpdated(ControllerStatus.PANEL_DISCONNECTING)

            // Set before the first request: with no disconnect requests this stops the connection
            // immediately, and the hub's reply may come before the send returns.
            disconnectRequestEmitter = it
            startSendingQueuedRequests(disconnectRequests) {
                onDisconnectSuccess()
            }
        }
                .timeout(REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .doOnSuccess { isRegistered = false }
                .doFinally { disconnectRequestEmitter = null }
    }

    /**
     * Example: a first send with id a is registered in requestsInProgress, so a second send with
     * id a sees isRequestInProgress true and fails with InvalidRequestException while the first
     * keeps waiting. Outside that case the request is sent, queued during connect, or failed with
     * ConnectionException.
     */
    fun <T> send(request: WsRequestBody, responseType: Class<*>): Single<T> {
        return Single.create<Any> {
            val nmaRequest = NmaRequest(request, it)
            when {
                isRequestInProgress(request) -> throw InvalidRequestException("${REQUEST_ID_UNIQUE_ERROR_MESSAGE}. A request with id: ${request.id} is already in progress.")
                isRegistered -> sendRequest(nmaRequest)
                isConnectInProgress() -> {
                    requests[request.id] = nmaRequest
                    // The connect chain may have completed and drained the map meanwhile.
                    if (isRegistered) sendPendingRequests()
                }
                else -> throw ConnectionException(CONNECTION_ERROR_MESSAGE)
            }
        }
                .map {
                    // The emitter carries Any, so the cast below is unchecked; this check turns a
                    // result of the wrong class into a ResponseException here instead of a failure
                    // at the subscriber.
                    if (!responseType.isInstance(it)) {
                        throw ResponseException("$RESPONSE_PARSING_ERROR_MESSAGE. Unable to cast ${it.javaClass} to $responseType")
                    }
                    it as T
                }
                .timeout(REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .doOnError {
                    // An InvalidRequestException means another request with this id is still in
                    // flight, so its entries stay; any other failure, including the timeout,
                    // clears the id from both maps.
                    if (it !is NmaControllerConnectionService.InvalidRequestException) {
                        requestsInProgress.remove(request.id)
                        requests.remove(request.id)
                    }
                }
                .doOnSuccess { requestsInProgress.remove(request.id) }
    }

    /**
     * If a disconnect began while the socket was opening, the connect fails instead of starting
     * its chain.
     */
    override fun onConnectionOpened() {
        if (isDisconnectInProgress()) {
            onConnectRequestError(CONNECT_CANCELED_ERROR_MESSAGE)
            return
        }

        startSendingQueuedRequests(connectRequests) {
            onConnectRequestSuccess()
        }
    }

    /**
     * A close fails any pending connect, any pending disconnect and every request awaiting a
     * reply.
     */
    override fun onConnectionClosed() {
        isRegistered = false
        onControllerStatusUpdated(ControllerStatus.PANEL_DISCONNECTED)
        onConnectRequestError()
        onDisconnectRequestError()
        // Iterate over a copy: emitting an error removes the request from the map
        requestsInProgress.toList().forEach { (_, req) -> emitRegularRequestError(req, ConnectionException()) }
    }

    override fun onConnectionError(error: String) {
        isRegistered = false
        onControllerStatusUpdated(ControllerStatus.PANEL_CONNECTION_ERROR)
        onConnectRequestError(error)
        onDisconnectRequestError(error)
    }

    /**
     * Only the common header is parsed first to get the id; broadcast ids go to the broadcast
     * listener and anything else is treated as a reply. Unparsable messages and exceptions thrown
     * while handling them are logged and dropped.
     */
    override fun onMessageReceived(message: String) {
        try {
            val responsePreview = message.deserRespCommonBody()

            if (responsePreview == null) {
                Timber.e(" <------- Response deserialization error. Message: $message")
                return
            }

            when (responsePreview.id) {
                BroadcastWs.ui_broadcast.name, BroadcastWs.broadcast.name -> dispatchBroadcast(message)
                else -> {
                    dispatchResponse(responsePreview, message)
                }
            }
        } catch (exception: Exception) {
            Timber.e(" <------- Response deserialization error: ${exception.message}. Message: " + message)
        }
    }

    /**
     * Order matters: an id listed in connectRequests or disconnectRequests is consumed by that
     * chain even if a regular request uses the same id.
     */
    private fun dispatchResponse(responsePreview: CommonRespBody, responseRaw: String) {
        when {
            handleConnectResponse(responsePreview) -> Unit   //It was a connection request;
            handleDisconnectResponse(responsePreview) -> Unit //It was a disconnection request;
            else -> handleRegularResponse(responsePreview, responseRaw) //It was a regular request;
        }
    }

    /**
     * Broadcasts without a result are dropped, and parse errors are logged rather than raised.
     */
    private fun dispatchBroadcast(broadcastRaw: String) {
        try {
            broadcastRaw.deserRespUiBroadcastBody()?.result?.also {
                broadcastListener.onBroadcastReceived(it)
            }
        } catch (exception: Exception) {
            Timber.e("------- Broadcast deserialization error: $exception ")
        }
    }

    private fun handleConnectResponse(responsePreview: CommonRespBody): Boolean {
        // A failed connect step fails connect() with the hub's error message, or with the default
        // message when there is none.
        return handleQueuedResponse(connectRequests, responsePreview, { onConnectRequestSuccess() }) {
            onConnectRequestError(responsePreview.error?.message)
        }
    }

    private fun handleDisconnectResponse(responsePreview: CommonRespBody): Boolean {
        return handleQueuedResponse(disconnectRequests, responsePreview, { onDisconnectSuccess() }) {
            onDisconnectRequestError(responsePreview.error?.message ?: CONNECTION_ERROR_MESSAGE)
        }
    }

    /**
     * Returns whether the id belongs to the chain. Example: for chain [A, B], an error-free reply
     * to A sends B; a reply to B finds no index 2 and calls onDone; an error reply at either step
     * calls onError and ends the chain.
     */
    private fun handleQueuedResponse(queredRequests: List<WsRequestBody>, body: CommonRespBody, onDone: () -> Unit, onError: () -> Unit): Boolean {
        val requestIndex = queredRequests.indexOfFirst { request -> request.id == body.id }

        if (requestIndex == -1)
            return false

        if (body.error == null) {
            queredRequests.getOrNull(requestIndex + 1)?.also { request ->
                connection.sendRequest(request.requestBodyString)
            } ?: onDone()
        } else {
            onError()
        }

        return true
    }

    /**
     * Replies whose id is not in flight, for instance after a timeout removed it, are ignored. The
     * entry is removed before emitting, so the id can be reused at once.
     */
    private fun handleRegularResponse(responsePreview: CommonRespBody, responseRaw: String) {
        requestsInProgress[responsePreview.id]?.also { request ->
            requestsInProgress.remove(request.requestBody.id)

            when {
                responsePreview.error == null -> onRegularResponseSuccess(request, responseRaw)
                else -> onRegularResponseError(request, responsePreview.error!!)
            }
        }
    }

    /**
     * With no connect running the emitter is null and nothing happens; a disposed emitter is
     * skipped.
     */
    internal fun onConnectRequestError(error: String? = null) {
        when {
            connectRequestEmitter?.isDisposed != true -> connectRequestEmitter?.onError(ConnectionException(error))
        }
    }

    /**
     * Reached on the last connect reply or for an empty chain. After a restart from
     * onRegularResponseError no connect() is waiting, so only the status, the flag and the queue
     * flush take effect.
     */
    private fun onConnectRequestSuccess() {
        when {
            isDisconnectInProgress() -> onConnectRequestError(CONNECT_CANCELED_ERROR_MESSAGE)
            else -> {
                onControllerStatusUpdated(ControllerStatus.PANEL_CONNECTED)
                isRegistered = true
                when {
                    connectRequestEmitter?.isDisposed != true -> connectRequestEmitter?.onSuccess(true)
                }
                // Runs after isRegistered is set, so a racing send() either writes directly or has
                // its queued entry picked up here or by its own recheck.
                sendPendingRequests()
            }
        }
    }

    internal fun isConnectInProgress(): Boolean {
        return connectRequestEmitter != null
    }

    /**
     * Repeated statuses are not published; two closes in a row publish PANEL_DISCONNECTED once.
     */
    internal fun onControllerStatusUpdated(newControllerStatus: ControllerStatus) {
        when {
            newControllerStatus != connectionStatusSubject.getValue() -> {
                Timber.d("Controller status updated: $newControllerStatus")
                connectionStatusSubject.onNext(newControllerStatus)
            }
        }
    }

    private fun onDisconnectRequestError(error: String? = null) {
        when {
            disconnectRequestEmitter?.isDisposed != true -> disconnectRequestEmitter?.onError(ConnectionException(error))
        }
    }

    /**
     * Stops the socket before completing the disconnect, then fails any connect still waiting with
     * the cancel message.
     */
    internal fun onDisconnectSuccess() {
        connection.stop()
        when {
            disconnectRequestEmitter?.isDisposed != true -> disconnectRequestEmitter?.onSuccess(true)
        }
        onConnectRequestError(CONNECT_CANCELED_ERROR_MESSAGE)
    }

    private fun isDisconnectInProgress(): Boolean {
        return disconnectRequestEmitter != null
    }

    /**
     * Removing through the map rather than the iterator means an entry already taken by another
     * thread yields null and is skipped, so each queued request is sent once.
     */
    private fun sendPendingRequests() {
        val iterator = requests.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            requests.remove(entry.key)?.also { sendRequest(it) }
        }
    }

    /**
     * For the four controller and NMA availability errors, the request fails and the socket is
     * restarted, which reruns the connect chain through onConnectionOpened.
     */
    private fun onRegularResponseError(request: NmaRequest, error: Error) = when {
        (error.data == CloudError.CONTROLLER_NOT_SELECTED.data || error.data == CloudError.CONTROLLER_NOT_CONNECTED.data || error.data == CloudError.NMA_NOT_CONNECTED.data || error.data == CloudError.NMA_NOT_FOUND.data) -> {
            emitRegularRequestError(request, error)
            connection.stop()
            connection.start(controllerData)
        }
        error.code == ERROR_CODE_TOKEN_EXPIRED -> {
            authenticationTokenListener.onTokenExpired()
        }
        else -> {
            emitRegularRequestError(request, error)
        }
    }

    /**
     * Skipped for disposed emitters, such as after the subscriber cancelled or the timeout fired.
     */
    private fun emitRegularRequestError(request: NmaRequest, error: Throwable) {
        if (!request.requestEmitter.isDisposed) {
            request.requestEmitter.onError(error)
        }
    }

    /**
     * Parses the full raw message using the originating request body and emits its result. A null
     * parse fails with ResponseException and an IOException is passed to the emitter; other
     * exceptions reach the catch in onMessageReceived, which only logs them.
     */
    private fun onRegularResponseSuccess(request: NmaRequest, responseRaw: String) {
        val emitter = request.requestEmitter
        when {
            emitter.isDisposed -> return //Ignore
            else -> {
                try {
                    responseRaw.deserRespCommonBody(request.requestBody)?.also { response ->
                        emitter.onSuccess(response.result)
                    } ?: emitter.onError(ResponseException("${request.requestBody.id} Deserialization error"))
                } catch (exc: IOException) {
                    emitter.onError(exc)
                }
            }
        }
    }

    /**
     * The entry is stored before the write, so a reply that arrives immediately finds it.
     */
    private fun sendRequest(request: NmaRequest) {
        requestsInProgress[request.requestBody.id] = request
        connection.sendRequest(request.requestBody.requestBodyString)
    }

    private fun isRequestInProgress(request: WsRequestBody): Boolean {
        return requestsInProgress[request.id] != null
    }
}
