/*
 * Holds an expiry and a peer id from sign-in, both defaulting to empty strings.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class SignInNma(
    var expires: String = "",
    var peer_unique_id: String = ""
) : IResult
