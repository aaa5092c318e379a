/*
 * Adds a single Digest authentication retry to OkHttp calls. Credentials travel as username and
 * password request headers, which are stripped before the request is sent. On a 401 the
 * interceptor builds an Authorization header from the challenge and proceeds once more, returning
 * that second response whatever its status.
 */
package com.lordemex.data.service.mios.http.retrofit.authenticators

import okhttp3.Interceptor
import okhttp3.Response

class DigestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Missing headers become empty strings, so a digest is still computed, with empty
        // credentials.
        val username = originalRequest.header(DigestAuthenticationUtils.TAG_USERNAME) ?: ""
        val password = originalRequest.header(DigestAuthenticationUtils.TAG_PASSWORD) ?: ""
        val request = originalRequest.newBuilder()
            .removeHeader(DigestAuthenticationUtils.TAG_USERNAME)
            .removeHeader(DigestAuthenticationUtils.TAG_PASSWORD)
            .build()
        chain.proceed(request).also { response ->
            return if (!response.isSuccessful && response.code() == DigestAuthenticationUtils.ERROR_AUTHENTICATE_CODE) {

                val authorizationHeader = DigestAuthenticationUtils.buildDigestAuthorizationHeader(
                    username,
                    password,
                    response.request().url().encodedPath(),
                    response.request().method(),
                    response.headers()
                )

                if (authorizationHeader.isNotEmpty()) {
                    val newRequest = response.request().newBuilder().apply {
                        header(DigestAuthenticationUtils.TAG_AUTHORIZATION, authorizationHeader)
                    }.build()
                    // The 401 response is closed before the retry so that its body and connection
                    // are released.
                    response.close()
                    chain.proceed(newRequest)
                } else {
                    response
                }
            } else {
                response
            }
        }
    }
}
