/*
 * Builds an EzloPspCloudService from the hosts whose role is "cloud" in the configured server
 * list, prefixing each host with "psp-". The server list flows through the role filter and an
 * emptiness check, then has its hosts prefixed, then goes to a factory that sets
 * ApiCloudServiceSessionHeader. Nothing is cached: each subscription, and each emission of the
 * server list, yields a newly built service.
 */
package com.lordemex.data.service.mios.http

import com.lordemex.data.application.Injection
import com.lordemex.data.service.mios.http.retrofit.EzloPspCloudService
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactoryUtils
import com.lordemex.data.service.mios.http.retrofit.interceptors.ApiCloudServiceSessionHeader
import com.lordemex.data.service.mios.models.config.ServerData
import com.lordemex.data.service.mios.models.configuration.Configuration
import io.reactivex.Observable

class PspCloudOperationsHandler{

    private fun createCloudServiceFactory(
        servers: List<String>, configuration: Configuration
    ): MiosRestRetrofitFactory {
        // Every host is given to the builder, and session headers come from
        // ApiCloudServiceSessionHeader.
        return (MiosRestRetrofitFactoryUtils.buildDefaultServiceBuilder(
            configuration,
            *servers.toTypedArray()
        )
            .setSessionStartHeaders(ApiCloudServiceSessionHeader(configuration))
            .build())
    }

    /**
     * A null list gives an empty list. Only hosts with the "cloud" role survive, in their original
     * order.
     */
    private fun getApiCloudServers(serversList: List<ServerData>?): List<String> {
        return serversList?.let {
            Observable.fromIterable(it)
                .filter { "cloud" == it.role }
                .map { it.host }
                .toList()
                .blockingGet()
        } ?: ArrayList()
    }

    private fun observeCloudServers(): Observable<List<String>> {
        return Injection.provideConfigServersHandler()
            .getServersListV2()
            .map { servers ->
                this.getApiCloudServers(servers)
            }
            .map {
                // An empty list is signalled as an error to the subscriber instead of building a
                // service with no hosts.
                if (it.isEmpty()) {
                    throw java.lang.RuntimeException("Servers List is empty")
                }
                it
            }
    }

    // Psp
    fun createPspCloudService(configuration: Configuration): Observable<EzloPspCloudService> {
        // Hosts [host1, host2] become [psp-host1, psp-host2] before the factory is built.
        return observeCloudServers()
            .map { servers ->
                servers.map { server -> "psp-$server" }
            }
            .map { servers ->
                createCloudServiceFactory(servers, configuration)
                    .createService(EzloPspCloudService::class.java)
            }
    }
}
