/*
 * Hands the shared Wi-Fi monitor and schedulers to a new request wrapper on every call. request
 * passes a JSON response Single and a target class to RequestRestService, while requestEmpty sends
 * body-less Retrofit calls through RequestRestServiceEmpty.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base

import com.google.gson.JsonObject
import com.prilenia.ui.wifi.connection.WifiConnectionMonitor
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.RestResult
import com.lordemex.domain.util.AppRxSchedulers
import io.reactivex.Single
import retrofit2.Call


class RestDataSource constructor(
    private val appRxSchedulers: AppRxSchedulers,
    private val networkStateInteractor: WifiConnectionMonitor
) {

    fun <T : RestResult> request(clazz: Class<T>, response: Single<retrofit2.Response<JsonObject>>): Single<T> {
        return RequestRestService(clazz, response, networkStateInteractor,appRxSchedulers).call()
    }

    fun requestEmpty(response: Call<Void>): Single<RestResult> {
        return RequestRestServiceEmpty(response, networkStateInteractor,appRxSchedulers).call()
    }


}
