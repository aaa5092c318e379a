/*
 * Holds the socket and HTTP plumbing that every camera audio stream manager shares. startStreaming
 * rebuilds the streaming info from the camera URL. Subclasses then open a socket, which is plain
 * or TLS-wrapped for relay URLs, and write the request start with Basic auth before sending audio.
 * stopStreaming tears down the subscription, the recorder and the socket, then reports STOPPED.
 * Subclasses supply the recorder, port, headers, HTTP method and path, and the lateinit fields
 * require startStreaming and then a socket connect before anything uses them.
 */
package com.prilenia.cameras.utils.twowayaudio

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Base64

import com.prilenia.cameras.components.AudioRecorder
import com.prilenia.cameras.interfaces.AudioStreamCallbackInterface
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingInfo

import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.DataOutputStream
import java.net.Socket
import java.nio.charset.Charset

import javax.net.SocketFactory
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import timber.log.Timber

const val AUTHORIZATION_HEADER_NAME = "Authorization"
const val CONTENT_LENGTH_HEADER_NAME = "Content-Length"
const val CONTENT_LENGTH_HEADER_VALUE = "0"
const val CONTENT_TYPE_HEADER_NAME = "Content-Type"
const val CONTENT_TYPE_HEADER_VALUE = "application/octet-stream"
const val DEFAULT_URI_SCHEME = "http"
const val HOST_HEADER_NAME = "Host"
const val LINE_BREAK = "\r\n"
const val PROXY_HEADER_NAME = "X-ProxyForMe"
const val PROXY_HEADER_VALUE = "1"
private const val RELAY_TARGET_QUERY_NAME = "target"
private const val RELAY_TOKEN_PATH = "/relay/relay/relay?MMSToken"
private const val REQUEST_HTTP_VERSION = "HTTP/1.1"
const val SECURE_STREAMING_PORT = "443"
const val SECURE_URI_SCHEME = "https"
private const val SPACE = " "

abstract class BaseAudioStreamManager : AudioStreamManager {
    /**
     * Only stopStreaming clears this flag, and onError reads it to decide whether to report a
     * failure.
     */
    protected var isStreamingInProgress = false
    protected var audioDataSubscription: Disposable? = null
    /**
     * The recorder is created on first access, so isRecording or stopStreaming builds it even if
     * recording never started.
     */
    protected val audioRecorder: AudioRecorder by lazy {
        buildRecorder()
    }
    private var streamCallbackInterface: AudioStreamCallbackInterface? = null
    /**
     * Reading any of these lateinit fields before it is assigned throws, which is why closeSocket
     * checks isInitialized.
     */
    protected lateinit var streamingInfo: CameraStreamingInfo
    protected lateinit var cameraAudioSocket: Socket
    protected lateinit var socketWriteStream: DataOutputStream

    override val relayTokenPath: String
        get() = RELAY_TOKEN_PATH
    override val relayTargetQueryName: String
        get() = RELAY_TARGET_QUERY_NAME

    private fun buildBasicAuth(streamingInfo: CameraStreamingInfo): String {
        // NO_WRAP keeps the value on one line so it cannot break the header. For example, user
        // admin and pass 1234 give "Basic YWRtaW46MTIzNA==".
        return "Basic " + Base64.encodeToString("${streamingInfo.user}:${streamingInfo.pass}".toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP)
    }

    private fun buildHeaders(vararg namesAndValues: String): String {
        // Arguments must come in name and value pairs, so an odd count is rejected.
        if (namesAndValues.size % 2 != 0) {
            throw IllegalArgumentException("Expected alternating header names and values")
        }
        val buffer = StringBuilder()
        for (i in namesAndValues.indices step 2) {
            // For example, ("Host", "cam", "X-ProxyForMe", "1") gives "Host: cam\r\nX-ProxyForMe:
            // 1\r\n", and the extra line break appended below ends the header block.
            buffer.append(namesAndValues[i]).append(":").append(SPACE).append(namesAndValues[i + 1]).append(LINE_BREAK)
        }
        buffer.append(LINE_BREAK)
        return buffer.toString()
    }

    @SuppressLint("CheckResult")
    private fun closeSocket() {
        // The close runs on an io thread, and any failure is only logged, not rethrown.
        Observable.fromCallable {
            if (this::cameraAudioSocket.isInitialized && cameraAudioSocket.isConnected) {
                cameraAudioSocket.close()
            }
        }
        .compose(applySchedulers<Unit>())
        .subscribe(
            { Timber.e("Camera audio socket closed")},
            { e -> Timber.e("Failed to close the camera audio socket. " + e.message)}
        )
    }

    private fun rebuildStreamingInfo(streamingInfo: CameraStreamingInfo): CameraStreamingInfo {
        // Only url and uri are copied here, so user and pass can come only from the URL's user
        // info.
        val info = CameraStreamingInfo().apply {
            url = streamingInfo.url
            uri = streamingInfo.uri
        }

        val uri = Uri.parse(streamingInfo.url)
        if (uri.userInfo != null) {
            val userInfo = uri.userInfo
            // "admin:secret" sets user admin and pass secret, and "admin" alone sets only the
            // user. With "a:b:c", pass becomes "b".
            val userInfoArray: Array<String>? = userInfo?.split(":")?.toTypedArray()

            if (userInfoArray != null) {
                if (info.user == null && userInfoArray.isNotEmpty()) {
                    info.user = userInfoArray[0]
                }
                if (info.pass == null && userInfoArray.size > 1) {
                    info.pass = userInfoArray[1]
                }
            }
        }

        // When the original info had no uri, the URL path is used instead.
        if (info.uri == null) {
            info.uri = uri.getPath()
        }

        info.port = getStreamingPort(streamingInfo)

        return info
    }

    protected fun <T> applySchedulers(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    protected fun buildRequestStart(authValue: String) : String {
        // Authorization always comes after the subclass headers.
        val headers = headersNamesAndValues + arrayOf(AUTHORIZATION_HEADER_NAME, authValue)

        // With method PUT and path /audio, the request starts "PUT /audio HTTP/1.1\r\n" and the
        // header block follows.
        return sendDataHttpMethod +
                SPACE +
                sendDataPath +
                SPACE +
                REQUEST_HTTP_VERSION +
                LINE_BREAK +
                buildHeaders(*headers)
    }

    protected fun connectCameraSocket(url: String, port: Int): Single<Socket> {
        // The connect is deferred until subscription and runs on whatever scheduler the caller
        // applies.
        return Single.fromCallable {
            connectCameraSocketImmediately(url, port)
            cameraAudioSocket
        }
    }

    /**
     * This is a blocking network call. It assigns both cameraAudioSocket and socketWriteStream,
     * which performBasicCameraAuth writes through.
     */
    protected fun connectCameraSocketImmediately(url: String, port: Int) {
        val formattedHost = getHost(url)
        Timber.d("Connecting to: $formattedHost:$port")
        if (isRelayConnection()) {
            // Relay connections are wrapped in TLS over a socket opened on the secure port
            val hostSocket = Socket(formattedHost, Integer.parseInt(SECURE_STREAMING_PORT))
            val socketFactory: SocketFactory = SSLSocketFactory.getDefault()
            // The TCP connection already exists on the secure port, so port here only labels the
            // TLS session. autoClose true closes hostSocket together with the TLS socket.
            cameraAudioSocket = (socketFactory as SSLSocketFactory).createSocket(hostSocket, formattedHost, port, true) as SSLSocket
        } else {
            cameraAudioSocket = Socket(formattedHost, port)
        }
        socketWriteStream = DataOutputStream(cameraAudioSocket.getOutputStream())
    }

    protected fun performBasicCameraAuth(socket: Socket, streamingInfo: CameraStreamingInfo) : Single<Socket> {
        return Single.fromCallable {
            val basicAuth = buildBasicAuth(streamingInfo)
            val request = buildRequestStart(basicAuth)
            Timber.d("Request: ${request.replace(basicAuth, "Basic ***")}")
            // The request goes through socketWriteStream, not the socket parameter. writeBytes
            // keeps only the low byte of each char, so headers must be ASCII.
            socketWriteStream.writeBytes(request)
            socket
        }
    }

    protected open fun getHost(url: String): String? {
        val finalUrl =
            if (!url.contains("http") && !url.contains("https")) {
                "${DEFAULT_URI_SCHEME}://$url"
            } else {
                url
            }
        val uri : Uri = Uri.parse(finalUrl)
        return uri.host
    }

    protected fun isRelayConnection(): Boolean {
        // A null uri counts as a direct connection. This reads streamingInfo, so startStreaming
        // must run first.
        return streamingInfo.uri?.contains(relayTokenPath) ?: false
    }

    protected fun onError(errorCode: AudioStreamManager.Status) {
        // The flag is read before stopStreaming clears it. The callback therefore gets STOPPED
        // first and then errorCode, and gets errorCode only if a stream was active.
        val wasStreaming = isStreaming()
        stopStreaming()

        if (wasStreaming) {
            onStatus(errorCode)
        }
    }

    protected fun onStatus(status: AudioStreamManager.Status) {
        streamCallbackInterface?.onAudioStreamStatus(status)
    }

    override fun isStreaming(): Boolean {
        return isStreamingInProgress
    }

    override fun isRecording(): Boolean {
        return audioRecorder.isRecording
    }

    override fun setStreamCallback(callback: AudioStreamCallbackInterface) {
        streamCallbackInterface = callback
    }

    override fun startStreaming(originalStreamingInfo: CameraStreamingInfo) {
        // The base only stores the rebuilt info, and subclasses extend this to connect and stream.
        streamingInfo = rebuildStreamingInfo(originalStreamingInfo)
    }

    override fun stopStreaming() {
        isStreamingInProgress = false

        // The audio subscription is disposed before the recorder stops and the socket closes, so
        // no further audio is pushed into a socket that is closing.
        if (audioDataSubscription?.isDisposed == false) {
            audioDataSubscription?.dispose()
        }

        audioRecorder.stopImmediately()
        closeSocket()

        onStatus(AudioStreamManager.Status.STREAM_STATUS_STREAMING_STOPPED)
    }

    protected abstract fun buildRecorder() : AudioRecorder
    protected abstract fun getStreamingPort(streamingInfo: CameraStreamingInfo): String

    protected abstract val headersNamesAndValues: Array<String>
    protected abstract val sendDataHttpMethod: String
    protected abstract val sendDataPath: String
}
