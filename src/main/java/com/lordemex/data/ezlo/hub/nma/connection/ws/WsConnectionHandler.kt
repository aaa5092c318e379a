package com.lordemex.data.ezlo.hub.nma.connection.ws

import com.lordemex.data.ezlo.hub.nma.ControllerConnectionData
import com.lordemex.data.ezlo.utils.NmaConnectionUtils
import f.c.b.d
import f.c.b.f_2
import f.c.b.h_2
import f.c.b.l_2
import f.c.b.q.b.c
import f.c.b.s.a.a
import i.a.f0.b

class WsConnectionHandler : WsConnection {
  private lateinit var scarlet: f_2
  private lateinit var wsService: WsService
  private var wsEventDisposable: b? = null
  private var listener: WsConnectionListener? = null
  private var connectionLifecycle = ScarletLifecycle()
  private var url: String? = null

  override fun start(controllerData: ControllerConnectionData) {
    // An empty url throws IllegalArgumentException before any state is changed.
    require(controllerData.url.isNotEmpty()) { "The server url is empty" }
    url = controllerData.url
    scarlet = buildScarlet(controllerData)
    wsService = scarlet.d(WsService::class.java)
    // This runs after scarlet is built with connectionLifecycle, so the built instance receives
    // this value.
    connectionLifecycle.lifecycleRegistry.onNext(f.c.b.c.a.b.a)
    // Subscribing again on each start disposes the previous subscription, so a restart never
    // delivers events twice.
    observeMessages()
  }

  override fun stop() {
    connectionLifecycle.lifecycleRegistry.onNext(f.c.b.c.a.c_2.b(h_2.c))
  }

  override fun sendRequest(request: String) {
    o.a.a.a("-------> Request: $request Url: $url ")
    // This throws if start has not been called, since wsService is lateinit.
    wsService.sendRequest(request)
  }

  override fun setListener(listener: WsConnectionListener) {
    this.listener = listener
  }

  private fun buildScarlet(data: ControllerConnectionData): f_2 {
    val scarletBuilder = f_2.a()
        .i(buildWebSocketFactory(data))
        .h(connectionLifecycle)
        .a(c())
    return scarletBuilder.b()
  }

  private fun buildWebSocketFactory(data: ControllerConnectionData): l_2.b {
    return a.b(NmaConnectionUtils.buildOkHttpClient(data.accessKeyHash), data.url)
  }

  private fun observeMessages() {
    wsEventDisposable?.dispose()
    wsEventDisposable = wsService.observeWebSocketEvent().subscribe(
        { webSocketEvent -> onWebSocketEvent(webSocketEvent) }, { error -> o.a.a.a("<------- Response Delivery Failure: ${error.message} Url: $url ") }
    )
  }

  private fun onWebSocketEvent(event: l_2.a) {
    when (event) {
      is l_2.a.d -> listener?.onConnectionOpened()
      is l_2.a.a_2 -> listener?.onConnectionClosed()
      is l_2.a.c -> listener?.onConnectionError(event.a().message ?: "Unknown error")
      is l_2.a.e_2 -> {
        // Only d.b payloads are forwarded; any other payload is silently dropped.
        val message = if (event.a() is d.b) (event.a() as d.b).a() else null
        if (message != null) {
          logMessageEvent(message)
          listener?.onMessageReceived(message)
        }
      }
    }
  }

  private fun logMessageEvent(message: String) {
    // Broadcasts are logged whole, without chunking.
    if (message.contains("ui_broadcast") || message.contains("broadcast")) {
      o.a.a.a("<------- Broadcast: $message Url: $url ")
    } else {
      //Long responses are split in several log messages to be shown in full.
      message.chunked(3800).forEach { m ->
        o.a.a.a("<------- Response: $m Url: $url ")
      }
    }
  }

}
