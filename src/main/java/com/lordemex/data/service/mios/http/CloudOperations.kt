/*
 * Declares a JWT fetch whose result, Token, is read from a JSON field named token.
 */
package com.lordemex.data.service.mios.http

import com.fasterxml.jackson.annotation.JsonProperty
import io.reactivex.Observable

interface CloudOperations {

    fun getJWTToken(): Observable<Token>

    data class Token(@JsonProperty("token") val token: String)
}
