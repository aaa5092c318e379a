/*
 * Reads the current Wi-Fi connection from WifiManager and exposes checks as Single streams. Each
 * stream re-reads the connection info on every resubscription, validates it with one of the
 * checker functions and delivers the result on the main scheduler. The checkers throw on a
 * mismatch, and the retry handlers turn those errors into delayed resubscriptions until their
 * attempt limits end the retries.
 */
package com.prilenia.ui.wifi.connection

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.prilenia.ui8.bundle.RegexPattern
import com.lordemex.data.utils.NetworkConnectionUpdates
import com.lordemex.domain.util.AppRxSchedulers
import io.reactivex.Observable
import io.reactivex.Single

/**
 * checks connection to the Atom ssid and to an ap with internet
 */
class WifiConnectionMonitor(
    context: Context,
    private val appRxSchedulers: AppRxSchedulers,
    networkConnectionUpdates: NetworkConnectionUpdates
) {


    private val wifiManager: WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun isConnectedToAtom(): Boolean {
        val info: WifiInfo = wifiManager.connectionInfo
        // orEmpty keeps a null SSID from throwing here; it is then tested as an empty string.
        val ssid: String = info.ssid.orEmpty()
        return ssid.matches(Regex(RegexPattern.ATOM_SSID.pattern))
    }

    fun isWifiEnabled(): Boolean {
        return wifiManager.isWifiEnabled

    }

    fun observeConnectionToInternet(): Single<WifiInfo> {
        // Here doOnEach sits before retryWhen, so every failed attempt is logged, and the
        // AtomRetryHandler limits apply.
        return Observable.fromCallable { wifiManager.connectionInfo }
            .map(InternetProviderChecker)
            .doOnEach(InternetConnectionLogger)
            .firstOrError()
            .retryWhen(AtomRetryHandler)
            .observeOn(appRxSchedulers.main)
    }

    fun observeConnectionWithAtom(): Single<WifiInfo> {
        // Here retryWhen comes before doOnEach, so only the outcome after retries is logged.
        return Observable.fromCallable { wifiManager.connectionInfo }
            .map(AtomChecker)
            .retryWhen(ObservableConnectionRetryHandler)
            .doOnEach(AtomConnectionLogger)
            .observeOn(appRxSchedulers.main)
            .firstOrError()
    }

    fun observeConnectionSingle(): Single<WifiInfo> {
        return Single
            .fromCallable { wifiManager.connectionInfo }
            .map(NonAtomChecker)
            .retryWhen(SingleConnectionRetryHandler)
            .observeOn(appRxSchedulers.main)
    }

}
