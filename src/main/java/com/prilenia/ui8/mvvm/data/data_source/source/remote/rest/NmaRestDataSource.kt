/*
 * Wraps the Wi-Fi set-up endpoints of ApiRest.atomApiService for callers. Each method pairs an
 * endpoint's Retrofit Single with the response class it should be parsed into and delegates to
 * RestDataSource. Because atomApiService is lazy, the first call to any method builds the shared
 * Retrofit service.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest

import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base.ApiRest
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base.RestDataSource
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.request.WifiCredentials
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.AtomStatus
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.CredentialsAccepted
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.Networks
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.RestResult
import io.reactivex.Single

class NmaRestDataSource (private val restDataSource: RestDataSource){
    fun atomStatus(): Single<AtomStatus> {
        return restDataSource.request(
            AtomStatus::class.java,
            ApiRest.atomApiService.atomStatus()
        )
    }

    /**
     * The disconnect reply is parsed as Networks, the same type the network list uses.
     */
    fun atomDisconnect(): Single<Networks> {
        return restDataSource.request(
            Networks::class.java,
            ApiRest.atomApiService.atomDisconnect()
        )
    }

    fun sendWifiCredentialsForAtom(wifiCredentials: WifiCredentials): Single<CredentialsAccepted> {
        return restDataSource.request(
            CredentialsAccepted::class.java,
            ApiRest.atomApiService.sendWifiCredentialsAtom(wifiCredentials)
        )
    }

    fun atomNetworks(): Single<Networks> {
        return restDataSource.request(
            Networks::class.java,
            ApiRest.atomApiService.atomWifiPoints()
        )
    }

    /**
     * This endpoint returns Call<Void> with no JSON body to parse, so it goes through requestEmpty
     * with no response class.
     */
    fun finishWifiSetup(): Single<RestResult> {
        return restDataSource.requestEmpty(
            ApiRest.atomApiService.finishConnectionToNetwork()
        )
    }

}
