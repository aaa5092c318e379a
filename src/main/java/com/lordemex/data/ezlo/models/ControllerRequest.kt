/*
 * Bundles a request body with its id, target controller and expected response class.
 */
package com.lordemex.data.ezlo.models

data class ControllerRequest<T>(
    val id: String,
    val controllerId: String,
    val body: T,
    val responseType: Class<*>,
    val isRelayOnly: Boolean = false,
)
