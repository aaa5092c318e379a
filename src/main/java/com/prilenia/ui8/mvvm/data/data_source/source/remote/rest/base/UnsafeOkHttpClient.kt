package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base

import com.prilenia.ui8.bundle.TimeoutConfig
import okhttp3.OkHttpClient
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object UnsafeOkHttpClient {

    fun getUnsafeOkHttpClient(): OkHttpClient {
        try {
            // Create a trust manager that does not validate certificate chains
            val trustAllCerts: Array<TrustManager> = arrayOf(
                object : X509TrustManager {
                    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                    override fun getAcceptedIssuers(): Array<X509Certificate> =
                        arrayOf()
                }
            )

            // Install the all-trusting trust manager
            val sslContext: SSLContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory

            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
            builder.hostnameVerifier(
                object : HostnameVerifier {
                    override fun verify(hostname: String, session: SSLSession): Boolean = true
                }
            )
            builder.connectTimeout(TimeoutConfig.TIMEOUT_CONNECT_TO_ATOM.durationMs, TimeUnit.MILLISECONDS)
            builder.writeTimeout(TimeoutConfig.TIMEOUT_CONNECT_TO_ATOM.durationMs, TimeUnit.MILLISECONDS)
            builder.readTimeout(TimeoutConfig.TIMEOUT_CONNECT_TO_ATOM.durationMs, TimeUnit.MILLISECONDS)

            return builder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
