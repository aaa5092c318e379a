/*
 * Retrofit interface for the Wi-Fi set-up endpoints. The JSON endpoints return the whole Response,
 * so the status code and headers reach the caller.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base

import com.google.gson.JsonObject
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.request.WifiCredentials
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiAtomService {

    /**
     * Every path starts with "/", so Retrofit resolves it against the host root and drops any path
     * in the base URL.
     */
    @GET("/wifi/networks")
    fun atomWifiPoints(): Single<Response<JsonObject>>

    @GET("/wifi/status")
    fun atomStatus(): Single<Response<JsonObject>>

    @POST("/wifi/network/connect/")
    fun sendWifiCredentialsAtom(@Body credentials: WifiCredentials): Single<Response<JsonObject>>

    @POST("/wifi/network/close")
    fun finishConnectionToNetwork(): Call<Void>

    @GET("/wifi/disconnect")
    fun atomDisconnect(): Single<Response<JsonObject>>

}
