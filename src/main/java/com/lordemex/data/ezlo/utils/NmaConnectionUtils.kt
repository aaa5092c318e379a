package com.lordemex.data.ezlo.utils

import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext

import k.b0

private const val NMA_CONNECTION_TIMEOUT_MS = 30_000L // 30 secs

object NmaConnectionUtils {
    /**
     * Build NMA specific okHttp client
     * @param hashAccessKey: SHA256 hash of the controller's public key in PEM format
     * @return OkHttpClient configured for NMA connections
     */
    fun buildOkHttpClient(hashAccessKey: String? = null): b0 {
        val trustManager = NmaCertificateTrustManager(hashAccessKey)
        val sslContext = SSLContext.getInstance("SSL").also { context ->
            context.init(null, arrayOf(trustManager), SecureRandom())
        }

        return b0.a().apply {
            N(sslContext.socketFactory, trustManager)
            J(HostnameVerifier { _, _ -> true })
            e(NMA_CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            O(NMA_CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            M(NMA_CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            d(NMA_CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        }.c()
    }
}
