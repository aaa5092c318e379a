package com.lordemex.data.ezlo.utils

import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext

import okhttp3.OkHttpClient

private const val NMA_CONNECTION_TIMEOUT_MS = 30_000L // 30 secs

object NmaConnectionUtils {
    /**
     * Build NMA specific okHttp client
     * @param hashAccessKey: SHA256 hash of the controller's public key in PEM format
     * @return OkHttpClient configured for NMA connections
     */
    fun buildOkHttpClient(hashAccessKey: String? = null): OkHttpClient {
        val trustManager = NmaCertificateTrustManager(hashAccessKey)
        val sslContext = SSLContext.getInstance("SSL").also { context ->
            context.init(null, arrayOf(trustManager), SecureRandom())
        }

        return OkHttpClient.Builder().apply {
            sslSocketFactory(sslContext.socketFactory, trustManager)
            // A local hub is reached by its IP and trusted by its key hash; the relay keeps the
            // default host name check.
            if (hashAccessKey != null) hostnameVerifier(HostnameVerifier { _, _ -> true })
            connectTimeout(NMA_CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            writeTimeout(NMA_CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            readTimeout(NMA_CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            callTimeout(NMA_CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        }.build()
    }
}
