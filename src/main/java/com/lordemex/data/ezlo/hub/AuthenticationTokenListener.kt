package com.lordemex.data.ezlo.hub

/**
 * Told by a hub connection when the hub rejects the session token, so that the tokens get
 * refreshed and the controllers reconnected.
 */
interface AuthenticationTokenListener {
    fun onTokenExpired()
}
