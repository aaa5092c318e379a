/*
 * Runs a body-less Retrofit call and turns it into a Single of an empty RestResult, first checking
 * Wi-Fi state through the connection monitor. Without Wi-Fi, or on any status other than 200, the
 * Single fails with a Throwable carrying a message. The whole chain, including the blocking
 * execute(), runs on the network scheduler.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base

import com.prilenia.ui.wifi.connection.WifiConnectionMonitor
import com.prilenia.ui8.extensions.StringExtensionsKt.unwrapDoubleBrackets
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.RestResult
import com.lordemex.domain.util.AppRxSchedulers
import io.reactivex.Single
import timber.log.Timber
import retrofit2.Call
import java.util.concurrent.Callable

class RequestRestServiceEmpty constructor(
    val response: Call<Void>,
    val networkStateInteractor: WifiConnectionMonitor,
    val appRxSchedulers: AppRxSchedulers
) {


    fun call(): Single<RestResult> {
        // Wi-Fi state is read when call() runs, not at subscription, because Single.just takes an
        // already computed value.
        return Single.just(networkStateInteractor.isWifiEnabled())
            .flatMap { isWifiEnabled ->
                Timber.d("RequestRestServiceEmpty isWifiEnabled : $isWifiEnabled ")
                if (isWifiEnabled) {
                    return@flatMap Single.fromCallable(Callable { response.execute() })
                        .flatMap { res ->
                            Timber.d("RequestRestServiceEmpty res  : ${res.code() != 200} |  $res ")
                            // Only exactly 200 counts as success, so a 201 or 204 also fails, with
                            // the HTTP reason phrase as the message.
                            if (res.code() != 200)
                                return@flatMap Single.error<RestResult>(Throwable(res.message()))
                            else
                                return@flatMap Single.just(RestResult())
                        }
                } else {
                    return@flatMap Single.error<RestResult>(Throwable(unwrapDoubleBrackets("ezlo.error.message.lost_server_connection")))
                }
            }
            .doOnError { e ->
                Timber.e("RequestRestServiceEmpty doOnError : $e ")
            }.subscribeOn(appRxSchedulers.network)
    }
}
