/*
 * Builds the value of an HTTP Digest Authorization header from the WWW-Authenticate challenge of a
 * 401 response. buildDigestAuthorizationHeader is the only public entry point: it takes the first
 * challenge that mentions Digest and parses its comma-separated key=value pairs into a map. It
 * then computes HA1, HA2 and the response hash in that order, because the response hash needs both
 * earlier digests. One random client nonce is made per call and shared by HA1 (for MD5-sess), the
 * response hash and the final header, so all three must see the same value. Every hash is MD5
 * written as lowercase hex.
 */
package com.lordemex.data.service.mios.http.retrofit.authenticators

import java.security.MessageDigest
import java.security.SecureRandom

import okhttp3.Headers

object DigestAuthenticationUtils {

    private const val HEX_LOOKUP = "0123456789abcdef"
    private const val TAG_DIGEST = "Digest"
    private const val TAG_AUTH = "auth"
    private const val TAG_EQUAL = "="
    private const val TAG_COMMA = ","
    private const val TAG_COLON = ":"
    private const val TAG_QUOTE = "\""
    /**
     * Sent as the nc value in every header and also hashed into the response, so each header built
     * here claims to be the first use of the server nonce.
     */
    private const val NONCE_COUNT = 1
    //Param tags
    private const val TAG_NONCE_COUNT = "nc"
    private const val TAG_ALGORITHM = "algorithm"
    private const val TAG_DIGEST_MD5 = "MD5"
    private const val TAG_DIGEST_MD5_SESS = "MD5-sess"
    private const val TAG_CLIENT_NONCE = "cnonce"
    private const val TAG_QOP = "qop"
    private const val TAG_REALM = "realm"
    private const val TAG_NONCE = "nonce"
    private const val TAG_URI = "uri"
    private const val TAG_RESPONSE = "response"

    const val ERROR_AUTHENTICATE_CODE = 401
    const val ERROR_AUTHENTICATE_STATUS = "Unauthorized"
    //Main Tags
    const val TAG_AUTHORIZATION = "Authorization"
    const val TAG_WWW_AUTHENTICATE = "WWW-Authenticate"

    const val TAG_USERNAME = "username"
    const val TAG_PASSWORD = "password"

    private fun bytesArrayToIntArray(bytes: ByteArray): IntArray {
        val result = IntArray(bytes.size)
        for (i in 0 until bytes.size) {
            // Masking with 0xff turns a signed byte into 0..255, so byte -1 becomes 255 rather
            // than -1 and the hex lookup index stays in range.
            result[i] = bytes[i].toInt() and 0xff
        }

        return result
    }

    private fun bytesToHexString(bytes: ByteArray): String {
        val ints = bytesArrayToIntArray(bytes)
        val sb = StringBuilder(ints.size * 2)
        for (b in ints) {
            // High nibble first: for 0x3a, (0x3a and 0xF0) shr 4 = 3 and 0x3a and 0x0F = 10,
            // giving "3a".
            sb.append(HEX_LOOKUP[b and 0xF0 shr 4])
            sb.append(HEX_LOOKUP[b and 0x0F])
        }

        return sb.toString()
    }

    private fun convertToMD5(stringJoiner: StringBuilder): ByteArray {
        val messageDigest = MessageDigest.getInstance("MD5")
        messageDigest.reset()

        // ISO-8859-1 encodes each char as one byte, and chars outside Latin-1 are replaced by '?'
        // before hashing.
        return messageDigest.digest(stringJoiner.toString().toByteArray(Charsets.ISO_8859_1))
    }

    private fun createDigestHeader(
        authFields: Map<String, String>,
        username: String,
        uri: String,
        serverResponse: String,
        clientNounce: String,
        nonceCount: String
    ): String {
        StringBuilder()
            .append("Digest $TAG_USERNAME=\"$username\",")
            .append("$TAG_REALM=\"${authFields[TAG_REALM]}\",")
            .append("$TAG_NONCE=\"${authFields[TAG_NONCE]}\",")
            .append("$TAG_URI=\"$uri\",")
            .append("$TAG_ALGORITHM=\"${if (authFields[TAG_ALGORITHM] == TAG_DIGEST_MD5_SESS) TAG_DIGEST_MD5_SESS else TAG_DIGEST_MD5}\",")
            .append("$TAG_QOP=${authFields[TAG_QOP]},")
            .append("$TAG_NONCE_COUNT=$nonceCount,")
            .append("$TAG_CLIENT_NONCE=\"$clientNounce\",")
            .append("$TAG_RESPONSE=\"$serverResponse\"")
            .toString().also { authorizationHeader ->
                return authorizationHeader
            }
    }

    private fun createFieldHA1(
        authFields: Map<String, String>,
        username: String,
        password: String,
        clientNounce: String
    ): String {
        StringBuilder().apply {
            append("$username$TAG_COLON")
            append("${authFields[TAG_REALM]}$TAG_COLON")
            append(password)

            // For MD5-sess the buffer becomes hex(MD5(username:realm:password)):nonce:cnonce, so
            // that input is hashed twice; otherwise HA1 is simply MD5 of username:realm:password.
            if (authFields[TAG_ALGORITHM] == TAG_DIGEST_MD5_SESS) {
                replace(0, length, bytesToHexString(convertToMD5(this)) + "$TAG_COLON${authFields[TAG_NONCE]}$TAG_COLON$clientNounce")
            }
        }.also { stringUsernamePasswordHash ->
            return bytesToHexString(convertToMD5(stringUsernamePasswordHash))
        }

    }

    /**
     * HA2 covers only the method and path, for example MD5 of "GET:/api/items", with no hash of
     * the body.
     */
    private fun createFieldHA2(method: String, uri: String): String {
        StringBuilder()
            .append("$method$TAG_COLON")
            .append(uri)
            .also { stringMethodAndPath ->
                return bytesToHexString(convertToMD5(stringMethodAndPath))
            }
    }

    private fun createFieldHA3(
        authFields: Map<String, String>,
        ha1: String,
        ha2: String,
        clientNounce: String,
        nonceCount: String
    ): String {
        StringBuilder().apply {
            // Only an exact qop of auth selects the long form; a challenge listing several
            // options, such as auth,auth-int, falls to the short form without the nonce count and
            // client nonce.
            if (authFields[TAG_QOP] == TAG_AUTH) {
                append("$ha1$TAG_COLON${authFields[TAG_NONCE]}$TAG_COLON$nonceCount$TAG_COLON$clientNounce$TAG_COLON${authFields[TAG_QOP]}$TAG_COLON$ha2")
            } else {
                append("$ha1$TAG_COLON${authFields[TAG_NONCE]}$TAG_COLON$ha2")
            }
        }.also { response ->
            return bytesToHexString(convertToMD5(response))
        }
    }

    // Returns the part of the first digest challenge after the "Digest" scheme name, or "" if none
    private fun findHeaderByName(headers: Headers, tag: String): String {
        headers.values(tag).also { list ->
            list.forEach { header ->
                if (header.contains(TAG_DIGEST)) {
                    return header.substringAfter(TAG_DIGEST)
                }
            }
        }
        return ""
    }

    private fun getClientNonce(): String {
        // Eight random bytes give a 16-character hex client nonce.
        val nonceBytes = ByteArray(8)
        SecureRandom().nextBytes(nonceBytes)
        return bytesToHexString(nonceBytes)
    }

    private fun splitAuthFields(authString: String): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        val jumpLineRegex = Regex(TAG_COMMA)
        val equalRegex = Regex(TAG_EQUAL)

        if (authString.isEmpty()) {
            return map
        }

        // Example: ` realm="home", nonce="abc="` gives realm→home and nonce→abc=, because each
        // piece splits only on its first '=' and loses spaces, tabs and quotes at both ends;
        // pieces with no '=' are dropped.
        authString.split(jumpLineRegex).forEach {
            if (it.isNotEmpty()) {
                it.split(equalRegex, 2).map {
                    it.trim(' ', '"', '\t')
                }.also { splitString ->
                    if (splitString.size > 1) {
                        map[splitString[0]] = splitString[1]
                    }
                }
            }
        }

        return map
    }

    fun buildDigestAuthorizationHeader(
        username: String,
        password: String,
        encodedPath: String,
        requestMethod: String,
        responseHeaders: Headers
    ): String {
        val nonceCount: String = NONCE_COUNT.toString()
        val clientNounce: String = getClientNonce()

        val headerString = findHeaderByName(responseHeaders, TAG_WWW_AUTHENTICATE)
        // An empty string means no Digest challenge was found, and DigestInterceptor then returns
        // the 401 response unchanged.
        if (headerString.isEmpty()) {
            return ""
        }

        val authFields = splitAuthFields(headerString)

        val ha1 = createFieldHA1(authFields, username, password, clientNounce)
        val ha2 = createFieldHA2(requestMethod, encodedPath)
        val response = createFieldHA3(authFields, ha1, ha2, clientNounce, nonceCount)

        return createDigestHeader(authFields, username, encodedPath, response, clientNounce, nonceCount)
    }
}
