package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest

import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base.ApiRest
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base.RestDataSource
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.request.WifiCredentials
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.AtomStatus
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.CredentialsAccepted
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.Networks
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.RestResult
import io.reactivex.Single as y

class NmaRestDataSource (private val restDataSource: RestDataSource){
    fun atomStatus(): y<AtomStatus> {
        return restDataSource.request(
            AtomStatus::class.java,
            ApiRest.atomApiService.atomStatus()
        )
    }

    fun atomDisconnect(): y<Networks> {
        return restDataSource.request(
            Networks::class.java,
            ApiRest.atomApiService.atomDisconnect()
        )
    }

    fun sendWifiCredentialsForAtom(wifiCredentials: WifiCredentials): y<CredentialsAccepted> {
        return restDataSource.request(
            CredentialsAccepted::class.java,
            ApiRest.atomApiService.sendWifiCredentialsAtom(wifiCredentials)
        )
    }

    fun atomNetworks(): y<Networks> {
        return restDataSource.request(
            Networks::class.java,
            ApiRest.atomApiService.atomWifiPoints()
        )
    }

    fun finishWifiSetup(): y<RestResult> {
        return restDataSource.requestEmpty(
            ApiRest.atomApiService.finishConnectionToNetwork()
        )
    }

}
