package com.lordemex.data.ezlo.hub.nma.connection.ws

import com.lordemex.data.ezlo.hub.nma.ControllerConnectionData
import com.lordemex.data.ezlo.utils.NmaConnectionUtils
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Message
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.State
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Request
import okhttp3.WebSocketListener
import timber.log.Timber

class WsConnectionHandler : WsConnection {
  private lateinit var scarlet: Scarlet
  private lateinit var wsService: WsService
  private var wsEventDisposable: Disposable? = null
  private var wsStateDisposable: Disposable? = null
  private var listener: WsConnectionListener? = null
  private var connectionLifecycle = ScarletLifecycle()
  private var url: String? = null

  override fun start(controllerData: ControllerConnectionData) {
    // An empty url throws IllegalArgumentException before any state is changed.
    require(controllerData.url.isNotEmpty()) { "The server url is empty" }
    url = controllerData.url
    // Scarlet asks for the socket before it listens to the socket's events, and an opening reported in between was lost
    // (its state stayed Connecting and nothing was ever sent): this Scarlet's socket is asked for once it is Connecting.
    val connect = AtomicReference<Runnable?>()
    scarlet = buildScarlet(controllerData, connect)
    wsService = scarlet.create(WsService::class.java)
    // Subscribing again on each start disposes the previous subscription, so a restart never
    // delivers events twice. It comes before the start: the socket is asked for once it sees the
    // Connecting state, and the connect requests are sent once it sees Connected.
    observeMessages(connect)
    // This runs after scarlet is built with connectionLifecycle, so the built instance receives
    // this value.
    connectionLifecycle.lifecycleRegistry.onNext(Lifecycle.State.Started)
  }

  override fun stop() {
    connectionLifecycle.lifecycleRegistry.onNext(Lifecycle.State.Stopped.WithReason(ShutdownReason.GRACEFUL))
  }

  override fun sendRequest(request: String) {
    Timber.d("-------> Request: $request Url: $url ")
    // This throws if start has not been called, since wsService is lateinit.
    wsService.sendRequest(request)
  }

  override fun setListener(listener: WsConnectionListener) {
    this.listener = listener
  }

  private fun buildScarlet(data: ControllerConnectionData, connect: AtomicReference<Runnable?>): Scarlet {
    val scarletBuilder = Scarlet.Builder()
        .webSocketFactory(buildWebSocketFactory(data, connect))
        .lifecycle(connectionLifecycle)
        .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
    return scarletBuilder.build()
  }

  private fun buildWebSocketFactory(data: ControllerConnectionData, connect: AtomicReference<Runnable?>): WebSocket.Factory {
    val client = NmaConnectionUtils.buildOkHttpClient(data.accessKeyHash)
    return OkHttpWebSocket.Factory(object : OkHttpWebSocket.ConnectionEstablisher {
      override fun establishConnection(webSocketListener: WebSocketListener) =
          connect.set(Runnable { client.newWebSocket(Request.Builder().url(data.url).build(), webSocketListener) })
    })
  }

  private fun observeMessages(connect: AtomicReference<Runnable?>) {
    wsEventDisposable?.dispose()
    wsEventDisposable = wsService.observeWebSocketEvent().subscribe(
        { webSocketEvent -> onWebSocketEvent(webSocketEvent) }, { error -> Timber.d("<------- Response Delivery Failure: ${error.message} Url: $url ") }
    )
    // Scarlet reports the socket opened a moment before its state turns Connected, and drops what is sent in
    // between; the connection counts as opened once the state is Connected, so the first request is not lost.
    wsStateDisposable?.dispose()
    wsStateDisposable = wsService.observeState().subscribe(
        { state -> if (state is State.Connecting) connect.getAndSet(null)?.run() else if (state is State.Connected) listener?.onConnectionOpened() }, { error -> Timber.d("<------- State Delivery Failure: ${error.message} Url: $url ") }
    )
  }

  private fun onWebSocketEvent(event: WebSocket.Event) {
    when (event) {
      is WebSocket.Event.OnConnectionOpened<*> -> Unit
      is WebSocket.Event.OnConnectionClosed -> listener?.onConnectionClosed()
      is WebSocket.Event.OnConnectionFailed -> listener?.onConnectionError(event.throwable.message ?: "Unknown error")
      is WebSocket.Event.OnMessageReceived -> {
        // Only Message.Text payloads are forwarded; any other payload is silently dropped.
        val message = if (event.message is Message.Text) (event.message as Message.Text).value else null
        if (message != null) {
          logMessageEvent(message)
          listener?.onMessageReceived(message)
        }
      }
      is WebSocket.Event.OnConnectionClosing -> Unit
    }
  }

  private fun logMessageEvent(message: String) {
    // Broadcasts are logged whole, without chunking.
    if (message.contains("ui_broadcast") || message.contains("broadcast")) {
      Timber.d("<------- Broadcast: $message Url: $url ")
    } else {
      //Long responses are split in several log messages to be shown in full.
      message.chunked(3800).forEach { m ->
        Timber.d("<------- Response: $m Url: $url ")
      }
    }
  }

}
