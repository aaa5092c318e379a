/*
 * Read-only view of connectivity: the current flag plus a stream of changes.
 */
package com.lordemex.data.utils

import io.reactivex.Observable

interface InternetConnectionUpdates {
    fun getInternetConnectionObservable(): Observable<Boolean>
    fun isConnectedToInternet(): Boolean
}
