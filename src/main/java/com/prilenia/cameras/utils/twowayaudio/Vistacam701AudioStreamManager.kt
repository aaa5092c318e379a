/*
 * Captures microphone samples, converts each chunk to G.711 mu-law and writes the bytes to a
 * camera socket. startStreaming runs one Rx chain: it connects the socket, authenticates it,
 * starts recording, then encodes and writes each chunk. The first chunk written reports streaming
 * success, and any error in the chain reports streaming failure. The header and port members
 * supply the request details.
 */
package com.prilenia.cameras.utils.twowayaudio

import com.prilenia.cameras.components.AudioRecorder
import com.prilenia.cameras.components.G711Codec
import com.prilenia.cameras.utils.twowayaudio.AudioStreamManager.Status
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingInfo
import timber.log.Timber

/**
 * This @AudioStreamManager implementation registers to the microphone
 * of the client, and sends the data with .G711 codec to the connected camera
 * socket.
 *
 * The camera socket is authenticated with basic auth before the recording starts.
 * */
class Vistacam701AudioStreamManager : BaseAudioStreamManager() {
    /**
     * The array holds alternating name and value entries, so header names sit at even indexes and
     * their values at the next odd index.
     */
    override val headersNamesAndValues: Array<String> get() {
        return Array(8) {
            ""
        }.apply {
            this[0] = "Host"
            // An unparsable URL gives an empty Host value instead of null.
            this[1] = getHost(streamingInfo.url) ?: ""
            this[2] = "Content-Type"
            this[3] = "application/octet-stream"
            this[4] = "Content-Length"
            this[5] = "0"
            this[6] = "X-ProxyForMe"
            this[7] = "1"
        }
    }

    override val sendDataPath: String get() {
        return streamingInfo.uri
    }

    override val sendDataHttpMethod: String get() {
        return "POST"
    }

    override val localPort: String get() {
        return "80"
    }

    override fun getStreamingPort(streamingInfo: CameraStreamingInfo): String {
        return streamingInfo.url.let {
            // The check is case-sensitive. A null URL, or one starting with anything other than
            // lowercase "https", uses port 80.
            if (it != null && it.startsWith("https")) {
                "443"
            } else {
                "80"
            }
        }
    }

    override fun startStreaming(originalStreamingInfo: CameraStreamingInfo) {
        super.startStreaming(originalStreamingInfo)
        val host = streamingInfo.url
        // The port string must be numeric, because toInt throws otherwise.
        val port = streamingInfo.port.toInt()
        val audioDataSubscription = connectCameraSocket(host, port)
                .flatMap { performBasicCameraAuth(it, streamingInfo) }
                .flatMapObservable {
                    onStatus(Status.STREAM_STATUS_RECORDING_SUCCESSFUL)
                    audioRecorder.startShortsRecording()
                }
                .map { encodeData(it) }
                .map {
                    // Throwing here sends the chain to the error handler, which reports
                    // STREAM_STATUS_STREAMING_FAILED and ends the subscription.
                    if (cameraAudioSocket.isClosed) throw Throwable("Unable to write to camera socket. Socket is closed")
                    val socketWriteStream = socketWriteStream
                    socketWriteStream.write(it, 0, it.size)
                    Timber.d("Written data chunk size: ${it.size}")
                }
                .compose(applySchedulers())
                .subscribe(
                        {
                            // The flag makes the success status fire only for the first chunk
                            // written, and not for each chunk after it.
                            if (!isStreamingInProgress) {
                                isStreamingInProgress = true
                                onStatus(Status.STREAM_STATUS_STREAMING_SUCCESSFUL)
                            }
                        },
                        {
                            Timber.e("Streaming failure: ${it.message}")
                            onError(Status.STREAM_STATUS_STREAMING_FAILED)
                        })

        this.audioDataSubscription = audioDataSubscription

    }

    override fun buildRecorder(): AudioRecorder {
        return AudioRecorder()
    }

    private fun encodeData(originalAudioData: ShortArray): ByteArray {
        val encodedAudioData = ByteArray(originalAudioData.size)
        // Mu-law stores one byte per sample, so the output is the same length as the input, e.g.
        // 160 shorts become 160 bytes.
        G711Codec.linear2ulaw(originalAudioData, 0, encodedAudioData, originalAudioData.size)
        return encodedAudioData
    }
}
