/*
 * Keeps the current internet connectivity flag and republishes changes.
 * setInternetConnectionUpdate stores a new value and pushes it into a BehaviorSubject only when it
 * differs. Subscribers get the latest value, throttled and delivered on the Android main thread.
 */
package com.lordemex.data.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

private const val CONNECTIVITY_CHANGE_INTERVAL_MILLIS = 3000L

class InternetConnectionUpdatesHandler : InternetConnectionUpdatesPublisher {

    /**
     * Starts as true while the subject starts empty, so a first report of true emits nothing.
     * Subscribers see no value until false arrives.
     */
    private var isConnectedToInternet: Boolean = true
    private val internetConnectionSubject: Subject<Boolean> by lazy { BehaviorSubject.create<Boolean>() }

    private var testInternetConnectionDisposable: Disposable? = null

    override fun isConnectedToInternet() = isConnectedToInternet

    override fun getInternetConnectionObservable(): Observable<Boolean> {
        return internetConnectionSubject
            .onErrorReturnItem(false) //BehaviorSubject never calls onError
            .throttleLast(CONNECTIVITY_CHANGE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setInternetConnectionUpdate(isConnected: Boolean) {
        timber.log.Timber.i("setInternetConnectionUpdate, isConnected: $isConnected")

        testInternetConnectionDisposable?.dispose()
        // Repeated values are dropped here, so the subject only ever sees changes.
        if (isConnectedToInternet == isConnected) return

        isConnectedToInternet = isConnected

        internetConnectionSubject.onNext(isConnected)
    }
}
