/*
 * Decides whether a server's certificate chain is trusted when setting up TLS. With no expected
 * hash it defers to the platform's default trust manager. With a hash it pins by public key: each
 * certificate's key is Base64-encoded, wrapped as PEM text and hashed with SHA-256. The chain
 * passes if any certificate's hash equals the expected one, and fails otherwise.
 */
package com.lordemex.data.ezlo.utils

import android.util.Base64
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Custom trust manager to validate certificate from controller
 * against provided public key hash.
 */
class NmaCertificateTrustManager(private val accessKeyHash: String? = null) : X509TrustManager {
    /**
     * Formats each digest byte as two lowercase hex digits, so a 32-byte SHA-256 digest becomes 64
     * characters; for example, byte 0x0A becomes "0a".
     */
    private fun hashString(input: ByteArray, algorithm: String): String =
        MessageDigest.getInstance(algorithm)
            .digest(input)
            .joinToString("") {
                String.format("%02x", it) }

    /**
     * Hashes the UTF-8 bytes of the PEM text itself, not the raw key bytes.
     */
    private fun sha256(input: String): String =
        hashString(input.toByteArray(Charsets.UTF_8), "SHA-256")

    /**
     * Converts key in DER format to
     * valid PEM format
     */
    private fun transformKeyToPemFormat(key: String): String =
        "-----BEGIN PUBLIC KEY-----" + System.lineSeparator() +
                key.chunked(64).joinToString(System.lineSeparator()) +
                System.lineSeparator() + "-----END PUBLIC KEY-----"

    /**
     * Built again on every call, with the system's default CA store; first() throws if the factory
     * offers no X509TrustManager.
     */
    private fun defaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String?) {
        // Without a pinned hash, normal CA chain validation applies.
        if (accessKeyHash == null) {
            defaultTrustManager().checkServerTrusted(chain, authType)
            return
        }
        accessKeyHash?.let {
            val isTrusted = chain.any { certificate ->
                val publicKey = certificate.publicKey
                val derKey = Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP)
                // Lines are split every 64 characters; for example, a 294-character Base64 key
                // gives four full lines and one 38-character line. The separator and line width
                // change the hash, so they must match how the expected hash was made.
                val pemKey = transformKeyToPemFormat(derKey)
                val remoteKeyHash = sha256(pemKey)
                remoteKeyHash == accessKeyHash
            }

            if (!isTrusted) {
                throw CertificateException("Controller public key hash doesn't match server hash.")
            }
        }
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String?) = Unit

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
