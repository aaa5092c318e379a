/*
 * Builds one shared EzloCloudService from the hosts whose role is "cloud" in the configured server
 * list, and hands it to every cloud call through a BehaviorSubject. The constructor starts the
 * build. The server list is filtered, checked for emptiness and turned into a Retrofit service
 * whose retry interceptor reports the active host back through a listener. Each operation waits
 * for the first service the subject holds and flat-maps it into its request. If the build fails,
 * the error goes to waiting callers and the subject is replaced, so a later call can start the
 * build again.
 */
package com.lordemex.data.service.mios.http

import com.lordemex.data.application.Injection
import com.lordemex.data.service.mios.http.retrofit.EzloCloudService
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactoryUtils
import com.lordemex.data.service.mios.http.retrofit.interceptors.DefaultSessionStartHeader
import com.lordemex.data.service.mios.http.retrofit.interceptors.RoundRobinRetryInterceptor
import com.lordemex.data.service.mios.models.config.ServerData
import com.lordemex.data.service.mios.models.configuration.Configuration
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import okhttp3.Interceptor

class CloudOperationsHandler(val configuration: Configuration) : CloudOperations {

    /**
     * Replaced with a new subject after an error: callers already on the old subject get the
     * error, while later calls wait on the new one.
     */
    private var cloudServiceObservable: BehaviorSubject<EzloCloudService> = BehaviorSubject.create()
    private lateinit var subscription : Disposable
    /**
     * Written by the interceptor's listener whenever the retry interceptor switches to another
     * host.
     */
    private lateinit var currentServerUsed : String

    init {
        initCloudService(configuration)
    }

    private fun createCloudService(
        configuration: Configuration,
        serverChangeListener: RoundRobinRetryInterceptor.ServerChangeListener
    ): Observable<EzloCloudService> {
        // Each emission of the server list builds a new service. An empty cloud list throws here,
        // and the subscriber routes that to the subject's error path.
        return Injection.provideConfigServersHandler().getServersListV2()
            .map { getCloudServers(it) }
            .map {
                if (it.isEmpty()) {
                    throw RuntimeException("Servers List is empty")
                }
                createCloudService(it, configuration, serverChangeListener)
            }
    }

    /**
     * A null list gives an empty list. For example, roles [cloud host1, api host2, cloud host3]
     * give [host1, host3]. blockingGet returns at once because fromIterable emits synchronously.
     */
    private fun getCloudServers(serversList: List<ServerData>?): List<String> {
        return serversList?.let {
            Observable.fromIterable(it)
                .filter { "cloud" == it.role }
                .map { it.host }
                .toList()
                .blockingGet()
        } ?: ArrayList()
    }

    private fun initCloudService(configuration: Configuration) {
        subscription = createCloudService(configuration,
            object : RoundRobinRetryInterceptor.ServerChangeListener {
                override fun onCurrentServerChanged(currentServer: String) {
                    currentServerUsed = currentServer
                }
            })
            .subscribe({
                cloudServiceObservable.onNext(it)
            }, {
                cloudServiceObservable.onError(it)
                // The fresh subject has no value, which lets wrapCloudOperation detect the failure
                // and start the build again.
                cloudServiceObservable = BehaviorSubject.create()
            }
            )
    }

    /**
     * wraps the cloud operation in order to reuse the Observable and the cloud
     * services across all the cloud operations.
     *
     * @param operation the cloud operation
     * @param T the type of the response from the cloud operation
     * @return an observable that resembles the response from the cloud service.
     */
    private fun <T> wrapCloudOperation(operation: Function<EzloCloudService, Observable<T>>):
            Observable<T> {
        // take(1) binds the operation to a single service instance, so a later rebuild does not
        // re-run a request that has already been issued.
        val operationObservable = cloudServiceObservable
            .take(1)
            .flatMap { operation.apply(it) }

        // The build restarts only when no service has been emitted and the previous subscription
        // has ended through an error or completion. Because the subject is never swapped during a
        // restart, the observable built above receives the new service.
        if (cloudServiceObservable.value == null && subscription.isDisposed) {
            initCloudService(configuration)
        }

        return operationObservable
    }



    override fun getJWTToken(): Observable<CloudOperations.Token> {
        return wrapCloudOperation(Function { cloudService: EzloCloudService ->
            cloudService.getJWTToken()
        })
    }

    private fun createCloudService(
        storageServers: List<String>,
        configuration: Configuration,
        serverChangeListener: RoundRobinRetryInterceptor.ServerChangeListener
    ): EzloCloudService {
        // All cloud hosts are passed to the builder, together with the session header policy below
        // and the listener that tracks the current host.
        val retrofit = MiosRestRetrofitFactoryUtils.buildDefaultServiceBuilder(
            configuration,
            *storageServers.toTypedArray()
        )
            .setSessionStartHeaders(
                CloudServiceSessionHeader(
                    configuration
                )
            )
            .setServerChangeListener(serverChangeListener)
            .build()
        return retrofit.createService(
            EzloCloudService::class.java
        )
    }

    /**
     * Header policy: no host gets a session header, MMS auth headers are always added, and a
     * session refresh is delegated to trySilentLogin.
     */
    private class CloudServiceSessionHeader(configuration: Configuration) :
        DefaultSessionStartHeader(configuration) {
        override fun shouldAddSessionHeaderForHost(host: String): Boolean {
            return false
        }

        override fun shouldAddMMSAuthHeaders(): Boolean {
            return true
        }

        override fun refreshSession(chain: Interceptor.Chain, retry: Boolean): Boolean? {
            return trySilentLogin()
        }
    }
}
