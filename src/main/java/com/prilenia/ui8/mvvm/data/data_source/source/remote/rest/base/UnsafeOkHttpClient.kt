/*
 * Builds an OkHttpClient whose TLS setup uses the platform's default trust managers and OkHttp's
 * standard hostname verifier. Connect, write and read timeouts all come from one TimeoutConfig
 * entry. Any failure during setup is rethrown as an unchecked RuntimeException, so callers get
 * either a ready client or an exception.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base

import com.prilenia.ui8.bundle.TimeoutConfig
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object UnsafeOkHttpClient {

    fun getUnsafeOkHttpClient(): OkHttpClient {
        try {
            // The platform's trust manager, which validates the server's certificate chain
            val trustManagers: Array<TrustManager> = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }.trustManagers

            // Install the platform's trust manager
            val sslContext: SSLContext = SSLContext.getInstance("SSL")
            // Passing null key managers means the client presents no certificate of its own.
            sslContext.init(null, trustManagers, SecureRandom())
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory

            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            // OkHttp needs the X509 trust manager alongside the factory; if the first entry is not
            // one, the cast throws, and the catch below wraps it.
            builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
            builder.hostnameVerifier(
                object : HostnameVerifier {
                    override fun verify(hostname: String, session: SSLSession): Boolean =
                        OkHostnameVerifier.INSTANCE.verify(hostname, session)
                }
            )
            // All three timeouts share one duration, given in milliseconds.
            builder.connectTimeout(TimeoutConfig.TIMEOUT_CONNECT_TO_ATOM.durationMs, TimeUnit.MILLISECONDS)
            builder.writeTimeout(TimeoutConfig.TIMEOUT_CONNECT_TO_ATOM.durationMs, TimeUnit.MILLISECONDS)
            builder.readTimeout(TimeoutConfig.TIMEOUT_CONNECT_TO_ATOM.durationMs, TimeUnit.MILLISECONDS)

            return builder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
