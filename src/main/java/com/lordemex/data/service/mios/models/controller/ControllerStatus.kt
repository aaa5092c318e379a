/*
 * Lists the states a controller panel connection can be in and gives each a numeric rank so that
 * callers can compare states.
 */
package com.lordemex.data.service.mios.models.controller

enum class ControllerStatus {
    PANEL_IS_DOWN,
    PANEL_IS_BACK,
    PANEL_CONNECTION_LOST,
    PANEL_CONNECTING,
    PANEL_DISCONNECTING,
    PANEL_DISCONNECTED,
    PANEL_CONNECTED,
    PANEL_CONNECTION_ERROR;

    companion object {
        /**
         * Maps each status to a distinct rank from PANEL_DISCONNECTED at 0 up to PANEL_CONNECTED
         * at 7; for example, PANEL_CONNECTING (5) outranks PANEL_CONNECTION_LOST (4). Because the
         * when is an expression over the enum, adding a constant will not compile until it is
         * given a rank here.
         */
        @JvmStatic
        fun getControllerStatusPriority(status: ControllerStatus) = when (status) {
            PANEL_DISCONNECTED -> 0
            PANEL_DISCONNECTING -> 1
            PANEL_CONNECTION_ERROR -> 2
            PANEL_IS_DOWN -> 3
            PANEL_CONNECTION_LOST -> 4
            PANEL_CONNECTING -> 5
            PANEL_IS_BACK -> 6
            PANEL_CONNECTED -> 7
        }
    }
}
