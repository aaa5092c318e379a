/*
 * Turns one Retrofit JSON response into a typed RestResult or an error. call() first checks the
 * Wi-Fi state, then makeRequest turns an HTTP failure, a missing body or a body whose status is
 * "error" into errors. Anything else is parsed into clazz, with the response headers attached. The
 * whole chain is subscribed on appRxSchedulers.network.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base

import com.google.gson.JsonObject
import com.prilenia.ui.wifi.connection.WifiConnectionMonitor
import com.prilenia.ui8.extensions.StringExtensionsKt.fromJsonToPojo
import com.prilenia.ui8.extensions.StringExtensionsKt.unwrapDoubleBrackets
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.RestResult
import com.lordemex.domain.util.AppRxSchedulers
import com.lordemex.domain.util.Optional
import io.reactivex.Single
import timber.log.Timber
import retrofit2.Response
import java.util.concurrent.Callable

class RequestRestService<T : RestResult>(
    val clazz: Class<T>,
    val response: Single<Response<JsonObject>>,
    val networkStateInteractor: WifiConnectionMonitor,
    val appRxSchedulers: AppRxSchedulers
) {

    private fun makeRequest(clazz: Class<T>, it: Single<Response<JsonObject>>): Single<T> {
        return it.flatMap { response ->
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // The server reports failures inside a successful response body
                    if (body.get("status")?.takeIf { it.isJsonPrimitive }?.asString == "error") {
                        // toString yields JSON text, so {"status":"error","error":"busy"} fails
                        // with the message "busy" including its quotes. With no error field, the
                        // message is null.
                        Single.error(Throwable(body.get("error")?.toString()))
                    } else {
                        Single.fromCallable(Callable { Optional(fromJsonToPojo(body.toString(), clazz)) })
                            .map {
                                val result = it.value as T
                                result.header = response.headers()
                                result
                            }
                    }
                } else {
                    Single.error(Throwable("Empty request body"))
                }
            } else {
                // A non-2xx reply fails with only the status code as its message, e.g. "404".
                Single.error(Throwable(response.code().toString()))
            }
        }.doOnError { throwable -> Timber.d("doOnError : $throwable ")}
    }

    fun call(): Single<T> {
        // Single.just reads isWifiEnabled() when call() is invoked, not when the result is
        // subscribed, so a later subscription still uses the Wi-Fi state from call time.
        return Single.just(networkStateInteractor.isWifiEnabled()).flatMap {
            if (it) {
                makeRequest(clazz, response)
            } else {
                Single.error(Throwable(unwrapDoubleBrackets("ezlo.error.message.lost_server_connection")))
            }
        }.subscribeOn(appRxSchedulers.network)
    }
}
