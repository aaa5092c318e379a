package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base

import com.prilenia.ui.wifi.connection.WifiConnectionMonitor
import com.prilenia.ui8.extensions.StringExtensionsKt.unwrapDoubleBrackets
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.RestResult
import com.lordemex.domain.util.AppRxSchedulers
import io.reactivex.Single as y
import timber.log.Timber as a
import retrofit2.Call
import java.util.concurrent.Callable

class RequestRestServiceEmpty constructor(
    val response: Call<Void>,
    val networkStateInteractor: WifiConnectionMonitor,
    val appRxSchedulers: AppRxSchedulers
) {


    fun call(): y<RestResult> {
        return y.just(networkStateInteractor.isWifiEnabled())
            .flatMap { isWifiEnabled ->
                a.d("RequestRestServiceEmpty isWifiEnabled : $isWifiEnabled ")
                if (isWifiEnabled) {
                    return@flatMap y.fromCallable(Callable { response.execute() })
                        .flatMap { res ->
                            a.d("RequestRestServiceEmpty res  : ${res.code() != 200} |  $res ")
                            if (res.code() != 200)
                                return@flatMap y.error<RestResult>(Throwable(res.message()))
                            else
                                return@flatMap y.just(RestResult())
                        }
                } else {
                    return@flatMap y.error<RestResult>(Throwable(unwrapDoubleBrackets("ezlo.error.message.lost_server_connection")))
                }
            }
            .doOnError { e ->
                a.e("RequestRestServiceEmpty doOnError : $e ")
            }.subscribeOn(appRxSchedulers.network)
    }
}
