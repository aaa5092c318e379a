package com.lordemex.data.service.mios.http.controller;

/**
 * The state of the lu_status long polling of a legacy controller.
 */
enum ConnectionStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    CONNECTION_ERROR
}
