/*
 * Jackson maps the JSON keys controller, user, password and keyHash to both constructor parameters
 * and getters, so reading and writing use the same names.
 */
package com.lordemex.data.service.mios.models.controller

import com.fasterxml.jackson.annotation.JsonProperty

data class LocalControllerAccessKey(
        @get:JsonProperty("controller")@param:JsonProperty("controller") val controller: String,
        @get:JsonProperty("user")@param:JsonProperty("user") val user: String,
        @get:JsonProperty("password")@param:JsonProperty("password") val password: String,
        @get:JsonProperty("keyHash")@param:JsonProperty("keyHash") val keyHash: String)
