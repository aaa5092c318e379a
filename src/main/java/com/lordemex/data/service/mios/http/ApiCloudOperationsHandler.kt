/*
 * Builds a Retrofit cloud service from the server list and gives it to callers through a
 * BehaviorSubject, so each GET or POST waits until a service exists and then runs against the
 * newest one. Each emission of the server list yields a fresh service. A failed build errors the
 * current subject and swaps in an empty one, and the next operation restarts the build. Replies
 * with status "1" decode into the requested type, and all others decode into an error.
 */
package com.lordemex.data.service.mios.http

import com.fasterxml.jackson.core.type.TypeReference
import com.lordemex.data.application.Injection
import com.lordemex.data.service.mios.http.retrofit.EzloApiCloudService
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactoryUtils
import com.lordemex.data.service.mios.http.retrofit.interceptors.ApiCloudServiceSessionHeader
import com.lordemex.data.service.mios.http.retrofit.interceptors.RoundRobinRetryInterceptor
import com.lordemex.data.service.mios.models.cloud.common.CloudError
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest
import com.lordemex.data.service.mios.models.cloud.common.CloudResponse
import com.lordemex.data.service.mios.models.config.ServerData
import com.lordemex.data.service.mios.models.configuration.Configuration
import com.lordemex.data.utils.Json
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class ApiCloudOperationsHandler(val configuration: Configuration) : ApiCloudOperation {

    private lateinit var subscription: Disposable
    /**
     * This must be created before the init block, which may push into it. It is a var because an
     * errored subject would replay its error to every later caller, so it is replaced after a
     * failure.
     */
    private var apiCloudServiceObservable: BehaviorSubject<EzloApiCloudService> = BehaviorSubject.create()
    private lateinit var currentServerUsed: String

    init {
        initApiCloudService(configuration)
    }

    /**
     * Each server-list emission is mapped to a new service. An empty cloud list throws, and that
     * error reaches the error consumer in initApiCloudService.
     */
    private fun createCloudService(configuration: Configuration, serverChangeListener: RoundRobinRetryInterceptor.ServerChangeListener): Observable<EzloApiCloudService> {
        return Injection.provideConfigServersHandler().serversListV2
                .map { getApiCloudServers(it) }
                .map {
                    if (it.isEmpty()) {
                        throw RuntimeException("Servers List is empty")
                    }

                    createCloudService(it, configuration, serverChangeListener)
                }
    }

    private fun createHeaders(configuration: Configuration): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["X-App"] = configuration.authConfiguration.xAppCloudHeader
        return headers
    }

    /**
     * Keeps only servers whose role is cloud and prefixes their hosts, so host h1 becomes api-h1.
     * A null list gives an empty list, which the caller rejects.
     */
    private fun getApiCloudServers(serversList: List<ServerData>?): List<String> =
            if (serversList == null) ArrayList()
            else Observable.fromIterable(serversList)
                    .filter { serverData -> serverData.role == "cloud" }
                    .map { serverData -> "api-" + serverData.host }
                    .toList()
                    .blockingGet()

    internal fun <R> handleCloudResponse(response: CloudResponse<Any>, resultType: TypeReference<R>): Observable<R> {
        // The untyped data is written back to JSON so it can be read again as either the requested
        // type or a CloudError.
        val json = Json.get().toJson(response.data)
        // Only the string "1" counts as success. Any other status, such as "0", turns the data's
        // errorText into the emitted error's message.
        return if (response.status == "1") {
            Observable.just(Json.get().fromJson(json, resultType))
        } else {
            val error = Json.get().fromJson(json, CloudError::class.java)
            Observable.error<R>(Throwable(error.errorText))
        }
    }

    private fun createCloudService(storageServers: List<String>, configuration: Configuration, serverChangeListener: RoundRobinRetryInterceptor.ServerChangeListener): EzloApiCloudService {

        // Servers are passed in list order, together with the session-start headers, the X-App
        // header and a listener told which server is in use.
        return MiosRestRetrofitFactoryUtils
                .buildDefaultServiceBuilder(configuration, *storageServers.toTypedArray())
                .setSessionStartHeaders(ApiCloudServiceSessionHeader(configuration))
                .setServerChangeListener(serverChangeListener)
                .setHeaders(createHeaders(configuration))
                .build()
                .createService(EzloApiCloudService::class.java)
    }

    private fun initApiCloudService(configuration: Configuration) {
        subscription = createCloudService(configuration, RoundRobinRetryInterceptor.ServerChangeListener { currentServerUsed = it })
                .subscribe(Consumer { apiCloudServiceObservable.onNext(it) },
                        Consumer { apiCloudServiceObservable.onError(it); apiCloudServiceObservable = BehaviorSubject.create() })
    }

    private fun <T> wrapApiCloudOperation(operation: Function<EzloApiCloudService, Observable<T>>): Observable<T> {
        // This is built before any restart, so it subscribes to the subject instance that the
        // restart will feed or fail, even if the field is swapped afterwards.
        val result = apiCloudServiceObservable.take(1)
                .flatMap { operation.apply(it) }

        // No service available yet and the last attempt has finished: try to create it again
        if (apiCloudServiceObservable.value == null && subscription.isDisposed) {
            initApiCloudService(configuration)
        }

        return result
    }

    override fun <R> getApiCloudService(request: CloudRequest<Any>, resultType: TypeReference<R>): Observable<R> {
        return wrapApiCloudOperation(Function { result ->
            val query = Json.get().toJson(request)
            result.getApiCloud(query)
                    .flatMap { this@ApiCloudOperationsHandler.handleCloudResponse(it, resultType) }
        })
    }


    override fun <R> postApiCloudService(request: CloudRequest<Any>, resultType: TypeReference<R>): Observable<R> {
        return wrapApiCloudOperation(Function { result ->
            result.postApiCloud(request)
                    .flatMap { this@ApiCloudOperationsHandler.handleCloudResponse(it, resultType) }
        })
    }
}
