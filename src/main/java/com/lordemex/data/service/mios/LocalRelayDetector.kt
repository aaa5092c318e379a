/*
 * Reports whether a controller answers over the local network. It builds a client for the
 * controller's local address with a short timeout and calls checkOnline. Success maps to true and
 * any error maps to false, so subscribers never see an error.
 */
package com.lordemex.data.service.mios

import android.text.TextUtils
import com.lordemex.data.service.mios.http.retrofit.MiosLocalController
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory
import com.lordemex.data.service.mios.models.configuration.SchemaProtocols
import rx.Observable
import rx.schedulers.Schedulers

/**
 * Use this class for LAN/local relay testing related to controllers.
 */
object LocalRelayDetector {

    // Timeout for LAN connection attempt
    private const val LOCAL_TIMEOUT = 1L

    /**
     * A null or empty IP is returned unchanged; otherwise it is inserted into the schema's local
     * protocol pattern.
     */
    private fun getFormattedControllerIP(controllerIP: String?, schemaProtocols: SchemaProtocols): String? {
        var ip: String? = controllerIP
        if (!TextUtils.isEmpty(ip)) {
            ip = String.format(schemaProtocols.localNetworkHttpProtocol, ip)
        }
        return ip
    }

    @JvmStatic
    fun testLANReachable(controllerIP: String?, schemaProtocols: SchemaProtocols): Observable<Boolean> {
        // Deferred so that a new client is built for each subscription, and the work runs on the
        // io scheduler.
        return Observable.defer { MiosRestRetrofitFactory.Builder()
                .setBaseUrls(getFormattedControllerIP(controllerIP, schemaProtocols))
                .setTimeout(LOCAL_TIMEOUT)
                .build()
                .createService(MiosLocalController::class.java)
                .checkOnline() }
                .map { true }
                .onErrorReturn { false }
                .subscribeOn(Schedulers.io())
    }
}
