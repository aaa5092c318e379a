/*
 * Attaches a Bearer session header to outgoing requests and refreshes that session through cloud
 * operations. getRequestWithHeaders copies the request and, when the parent allows it for the
 * host, sets Authorization to the session stored for that host. refreshSession fetches a JWT
 * through CloudOperations and stores it in sessionKeys under the request's host, returning true.
 * Any error is printed and turned into false.
 */
package com.lordemex.data.service.mios.http.retrofit.interceptors

import com.lordemex.data.service.mios.http.CloudOperations
import com.lordemex.data.service.mios.http.CloudOperationsHandler
import com.lordemex.data.service.mios.models.configuration.Configuration

import io.reactivex.Observable
import io.reactivex.functions.Function

import okhttp3.Interceptor
import okhttp3.Request

class ApiCloudServiceSessionHeader internal constructor(
    configuration: Configuration
) : DefaultSessionStartHeader(configuration) {

    /**
     * Built once per instance from the same configuration that is passed to the parent.
     */
    private var cloudOperations: CloudOperations = CloudOperationsHandler(configuration)

    private fun addSessionHeader(host: String, requestBuilder: Request.Builder): Request.Builder {
        if (shouldAddSessionHeaderForHost(host)) {
            // When no session is stored for the host, the request goes out without an
            // Authorization header.
            getSessionForHost(host)?.let { sessionName -> requestBuilder.header("Authorization", "Bearer $sessionName") }
        }
        return requestBuilder
    }

    private fun <T, I> callObservableInterface(operation: Function<I, Observable<T>>, interfaceImplementation: I): Observable<T> =
        if (interfaceImplementation == null) {
            // A null implementation produces an error stream instead of throwing.
            Observable.error(Throwable())
        } else {
            operation.apply(interfaceImplementation)
        }

    fun <T> executeCloudOperation(operation: Function<CloudOperations, Observable<T>>): Observable<T> =
        callObservableInterface(operation, this.cloudOperations)

    override fun getRequestWithHeaders(chain: Interceptor.Chain): Request {
        val originalRequest = chain.request()
        val host = originalRequest.url().host()

        return addSessionHeader(host, originalRequest.newBuilder()).build()
    }

    override fun refreshSession(chain: Interceptor.Chain, refreshSession: Boolean): Boolean? {
        return executeCloudOperation(Function<CloudOperations, Observable<CloudOperations.Token>> { cloudOperations -> cloudOperations.getJWTToken() })
            .map { token ->
                sessionKeys.put(
                    chain.request().url().host(),
                    token.token
                )
                true
            }
            .doOnError { error ->
                error?.printStackTrace()
            }
            .onErrorReturn { false }
            .blockingFirst()
    }
}
