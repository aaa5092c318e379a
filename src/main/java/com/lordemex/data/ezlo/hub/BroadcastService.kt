/*
 * Declares a source that streams broadcasts of a requested type.
 */
package com.lordemex.data.ezlo.hub

import io.reactivex.Observable

interface BroadcastService {

    fun <T> registerBroadcast(typeToken: Class<T>): Observable<T>
}
