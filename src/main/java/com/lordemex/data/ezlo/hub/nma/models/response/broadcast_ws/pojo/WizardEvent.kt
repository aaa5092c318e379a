/*
 * Carries one wizard event: an event name, plugin, status, modes, keys and optional numeric
 * counters. The companion object holds string constants for event names and status values. Only
 * status is non-nullable; every other field may be null, so readers must handle absent values.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

/**
 * Because modes and key are arrays, the generated equals and hashCode compare them by reference,
 * so two events whose arrays hold equal contents are still unequal.
 */
data class WizardEvent(
    val event: String?,
    val plugin: String?,
    val modes: Array<String>?,
    val key: Array<String>?,
    val status: String,
    val value: Int?,

    val devices: Int?,
    val current: Int?
) {
    /**
     * Every constant here is a compile-time string, so its value is inlined at each place it is
     * used.
     */
    companion object {
        const val INCLUDE_INVOKED_EVENT = "include_invoked"
        const val INCLUDE_STARTED_EVENT = "include_started"
        const val LEARN_INVOKED_EVENT = "learn_invoked"
        const val LEARN_STARTED_EVENT = "learn_started"
        const val EXCLUDE_INVOKED_EVENT = "exclude_invoked"
        const val EXCLUDE_STARTED_EVENT = "exclude_started"
        const val LEARN_PROGRESS_EVENT = "learn_progress"
        const val INCLUDE_DEVICE_PROGRESS_EVENT = "include_device_progress"
        const val INCLUDE_DEVICE_EVENT = "include_device"
        const val INCLUDE_FINISHED_EVENT = "include_finished"
        const val LEARN_FINISHED_TIMEOUT_EVENT = "learn_finished_timeout"
        const val LEARN_FINISHED_ERROR_EVENT = "learn_finished_error"
        const val INCLUDE_FINISHED_ERROR_EVENT = "include_finished_error"
        const val LEARN_FINISHED_EVENT = "learn_finished"
        const val EXCLUDE_FINISHED_EVENT = "exclude_finished"
        const val EXCLUDE_FINISHED_ERROR_EVENT = "exclude_finished_error"
        const val LEARN_SHOW_KEY_EVENT = "learn_show_key"
        const val S2_SHOW_DEVICE_SIDE_KEY = "s2_show_device_side_key"

        const val S2_SELECT_AUTHENTICATION_MODES = "s2_select_authentication_modes"
        const val S2_REQUEST_DEVICE_SPECIFIC_KEY = "s2_request_device_specific_key"

        /**
         * These constant names carry a ZWAVE prefix that their values lack, so matches depend on
         * the value, not the name.
         */
        const val ZWAVE_RECONSTRUCT_NETWORK_FINISHED = "reconstruct_finished"
        const val ZWAVE_RECONSTRUCT_NETWORK_FINISHED_TIMEOUT = "reconstruct_finished_timeout"
        const val ZWAVE_RECONSTRUCT_NETWORK_FINISHED_ERROR = "reconstruct_finished_error"
        const val ZWAVE_MODULE_RESET = "module_reset"

        /**
         * Status constants are kept apart from event names; status is the only non-null field, so
         * it can always be compared against them.
         */
        const val STATUS_INVOKED = "invoked"
        const val STATUS_FINISHED = "finished"
        const val STATUS_READY = "ready"
        const val STATUS_STARTED = "started"
        const val STATUS_TIMEOUT = "timeout"
        const val STATUS_FAILED = "failed"
        const val ADD_DEVICE = "add_device"
        const val ACTION_BUSY = "action_busy"
    }
}
