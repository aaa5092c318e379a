/*
 * Streams microphone audio to a camera's two-way audio channel. It opens the channel through a
 * REST service, connects and authenticates a raw socket, encodes recorded PCM to AAC with
 * MediaCodec, and writes each frame to the socket behind a 4-byte little-endian length.
 * startStreaming chains these steps in one Rx pipeline held in audioDataSubscription, and
 * stopStreaming releases the codec and closes the channel. buildCameraService must run first,
 * because it sets cameraService and currentStreamUrl, which later steps read. The pipeline records
 * the chosen channel in currentChannelId, which the send path, digest URI and stopStreaming reuse.
 */
package com.prilenia.cameras.utils.twowayaudio

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.net.Uri

import com.prilenia.cameras.components.AudioRecorder
import com.prilenia.cameras.utils.twowayaudio.AudioStreamManager.Status.STREAM_STATUS_RECORDING_SUCCESSFUL
import com.prilenia.cameras.utils.twowayaudio.AudioStreamManager.Status.STREAM_STATUS_STREAMING_FAILED
import com.prilenia.cameras.utils.twowayaudio.AudioStreamManager.Status.STREAM_STATUS_STREAMING_SUCCESSFUL
import com.prilenia.ui8.extensions.RxInteropKt.toV2Observable
import com.lordemex.data.controller.HikVisionCameraConnection
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory
import com.lordemex.data.service.mios.http.retrofit.MiosWifiController
import com.lordemex.data.service.mios.http.retrofit.authenticators.DigestAuthenticationUtils
import com.lordemex.data.service.mios.http.retrofit.authenticators.DigestInterceptor
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingInfo
import com.lordemex.data.utils.RxUtils

import io.reactivex.Observable
import io.reactivex.Single

import java.io.DataInputStream
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder

import okhttp3.Headers

import timber.log.Timber

/**
 * Overrides the base manager's port, recorder, request path, method and headers, and adds the
 * channel setup, digest retry and AAC encoding that startStreaming drives.
 */
class HikvisionAudioStreamManager : BaseAudioStreamManager() {

    /**
     * Assigned only in buildCameraService, so stopStreaming needs a prior startStreaming to avoid
     * an uninitialized-property exception.
     */
    private lateinit var cameraService: MiosWifiController
    /**
     * Set when initMediaCodec succeeds and nulled in stopStreaming; handleCodecOutput checks it
     * for null so no frames are emitted after teardown.
     */
    private var mediaCodec: MediaCodec? = null
    /**
     * Empty until buildCameraService; it is the base URL for the direct send path and the digest
     * URI.
     */
    private var currentStreamUrl: String = ""
    /**
     * Stays "1" unless the camera lists a two-way channel, whose first id then replaces it.
     */
    private var currentChannelId: String = "1"


    /**
     * AAC LC, 16 kHz, mono, 32 kbit/s. The recorder's 16000 sample rate and the ADTS header's
     * frequency index 8 and channel config 1 must match these values, or the frames will be
     * labelled wrongly.
     */
    private val mediaFormat: MediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 16000, 1).apply {
        setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        setInteger(MediaFormat.KEY_BIT_RATE, 32000)
        setInteger(MediaFormat.KEY_SAMPLE_RATE, 16000)
        setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1)
        setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC)
    }

    override val localPort: String
        get() = "3580"

    /**
     * The 16000 sample rate has to match mediaFormat, because recorded PCM goes straight into the
     * encoder.
     */
    override fun buildRecorder() = AudioRecorder(
            sampleRate = 16000)

    /**
     * A relay connection appends the suffix to streamingInfo.uri, and a direct one appends it to
     * currentStreamUrl. With channel "2" the suffix is "/2/audioData".
     */
    protected override val sendDataPath: String get() = if (isRelayConnection()) "${streamingInfo.uri}${getSendDataPathSuffix()}" else "$currentStreamUrl${getSendDataPathSuffix()}"

    private fun getSendDataPathSuffix() = "/$currentChannelId/audioData"

    protected override val sendDataHttpMethod: String
        get() = "PUT"

    /**
     * Runs the whole session as one subscription. It fetches the channel, restarts it, connects
     * and authenticates the socket, starts the codec, then records, encodes and writes frames. Any
     * error in any step reaches the single error handler.
     */
    override fun startStreaming(originalStreamingInfo: CameraStreamingInfo) {
        super.startStreaming(originalStreamingInfo)
        buildCameraService(streamingInfo)

        // getStreamingPort always returns "3580" here, so port is 3580.
        val port = getStreamingPort(streamingInfo).toInt()
        isStreamingInProgress = true
        // The flag is set at once so that a stop during setup ends the stream; the
        // streaming-successful status is sent once, on the first written chunk.
        var streamingReported = false

        audioDataSubscription = cameraService.twoWayAudioChannels
                .map { it.TwoWayAudioChannel?.firstOrNull()?.id ?: "1" }
                .flatMap { channel ->
                    currentChannelId = channel

                    // The channel is stopped before it is started, and a failed stop is turned
                    // into Unit. A channel that was never open therefore does not abort the
                    // session.
                    cameraService.stopTwoWayAudioChannel(channel)
                            .map {}
                            .onErrorReturn { Unit }
                            .flatMap {
                                cameraService.startTwoWayAudioChannel(channel)
                            }.map {}
                }.let { toV2Observable(it) }
                .flatMapSingle { connectCameraSocket(streamingInfo.url, port) }
                .flatMapSingle { cameraSocket -> performBasicCameraAuth(cameraSocket, streamingInfo) }
                .flatMapSingle { socket -> handleSocketConnectionError(socket, streamingInfo, port) }
                .flatMapSingle { initMediaCodec().doOnSuccess { mediaCodec = it } }

                .flatMap { codec ->
                    onStatus(STREAM_STATUS_RECORDING_SUCCESSFUL)
                    // Recording starts only after the codec exists, so every recorded chunk has an
                    // encoder to go to.
                    audioRecorder.startBytesRecording()
                            .flatMap { // encode sound data
                                // One PCM chunk can yield zero, one or several AAC frames,
                                // depending on what the codec has ready to output.
                                encodeData(codec, it)
                            }.filter { // filter empty data
                                // An empty array would still produce a length prefix of zero, so
                                // empty arrays are dropped.
                                it.isNotEmpty()
                            }
                }.map { data -> // write data to the socket
                    if (cameraAudioSocket.isClosed) {
                        // Throwing here sends the stream to the error handler, which reports
                        // STREAMING_FAILED.
                        throw Throwable("Unable to write to camera socket. Socket is closed")
                    }

                    // Length prefix of the frame only, not counting itself. A 207-byte frame gives
                    // the bytes CF 00 00 00.
                    val byteBuffer = ByteBuffer.allocate(4)
                            .order(ByteOrder.LITTLE_ENDIAN)
                            .putInt(data.size).array()

                    // The prefix must go before the payload, because the receiver reads the length
                    // first.
                    socketWriteStream.write(byteBuffer, 0, byteBuffer.size)
                    socketWriteStream.write(data, 0, data.size)

                    Timber.d("Written data chunk size: ${data.size}")
                }.compose(applySchedulers()).subscribe({
                    // Runs on every written chunk, but the flag lets STREAMING_SUCCESSFUL go out
                    // only once per startStreaming call.
                    if (!streamingReported) {
                        streamingReported = true
                        onStatus(STREAM_STATUS_STREAMING_SUCCESSFUL)
                    }
                }, { error ->
                    Timber.d("Streaming failure: ${error.message}")
                    onError(STREAM_STATUS_STREAMING_FAILED)
                })
    }

    /**
     * The base teardown runs first. The codec is then stopped, released and nulled, which also
     * halts any drain loop in handleCodecOutput.
     */
    override fun stopStreaming() {
        super.stopStreaming()
        mediaCodec?.stop()
        mediaCodec?.release()
        mediaCodec = null

        // Fire-and-forget close of the channel chosen during setup; the result is only logged.
        cameraService.stopTwoWayAudioChannel(currentChannelId)
                .compose(RxUtils.applySchedulers())
                .subscribe({
                    Timber.d("Stop streaming success")
                }, {
                    Timber.d("Stop streaming failure: ${it.message}")
                })
    }

    /**
     * Reads the camera's reply to the basic-auth request. A 401 or Unauthorized reply closes the
     * socket and retries with digest auth on a new one. Any other reply without "200" reports
     * STREAMING_FAILED through onError. In every case the Single emits whatever socket
     * cameraAudioSocket holds at that moment.
     */
    private fun handleSocketConnectionError(cameraAudioSocket: Socket, streamingInfo: CameraStreamingInfo, port: Int): Single<Socket> {
        return Single.fromCallable {
            // TODO: Determine if 401 is the ONLY response error to check for in this scenario
            val inputStreamForReading = DataInputStream(cameraAudioSocket.getInputStream())
            // A single read of up to 1000 bytes, scanned as text for status codes.
            val byteArray = ByteArray(1000)
            val bytesReceived = inputStreamForReading.read(byteArray)
            val responseString = String(byteArray)
            Timber.d("Bytes read after auth: $bytesReceived String: ${String(byteArray)}")
            if (responseString.contains("401") || responseString.contains("Unauthorized")) {
                cameraAudioSocket.close()
                performSocketDigestAuth(responseString, streamingInfo, port)
            } else if (!responseString.contains("200")) {
                // If there is an unusual response
                onError(STREAM_STATUS_STREAMING_FAILED)
            }
            // After digest authentication this is the newly connected socket
            this@HikvisionAudioStreamManager.cameraAudioSocket
        }
    }

    /**
     * Creates and starts the encoder synchronously. On a configure or start failure it releases
     * the codec, reports STREAMING_FAILED and returns an error Single, so the pipeline never
     * receives a half-built codec.
     */
    private fun initMediaCodec(): Single<MediaCodec> {
        val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
        try {
            codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            codec.start()
        } catch (e: Exception) {
            onError(STREAM_STATUS_STREAMING_FAILED)
            Timber.w(e)
            codec.release() // We have a codec that is in an invalid state.
            return Single.error(e)
        }
        return Single.just(codec)
    }

    /**
     * Takes the WWW-Authenticate line from the raw reply and keeps the text between its first and
     * second colon as the challenge. If the header is absent, startIndex is -1 and substring
     * throws, which fails the pipeline.
     */
    private fun performSocketDigestAuth(responseString: String, streamingInfo: CameraStreamingInfo, port: Int) {
        val startIndex = responseString.indexOf("WWW-Authenticate")
        val stopIndex = responseString.indexOf("\r\n", startIndex)
        val headers = Headers.of("WWW-Authenticate", responseString.substring(startIndex, stopIndex).split(":")[1].trim())

        // The digest is computed for the direct URL plus the channel suffix, with the method
        // "PUT", matching sendDataHttpMethod.
        val urlWithUri = "$currentStreamUrl${getSendDataPathSuffix()}"
        val digestCred = DigestAuthenticationUtils.buildDigestAuthorizationHeader(streamingInfo.user, streamingInfo.pass,
                urlWithUri, "PUT", headers)
        val authorizedRequest = buildRequestStart(digestCred)
        // A new socket is opened because the old one was closed before this call; the authorized
        // request is written to that new connection.
        connectCameraSocketImmediately(streamingInfo.url, port)
        socketWriteStream.writeBytes(authorizedRequest)
        Timber.d("Digest Authentication request: $authorizedRequest")
    }

    /**
     * Content-Length is 0 and Connection is keep-alive. Relay connections add X-ProxyForMe with
     * the value 1.
     */
    protected override val headersNamesAndValues: Array<String> get() {
        var headers = arrayOf(
                "Content-Type",
                "application/octet-stream",
                "Content-Length",
                "0",
                "Connection",
                "keep-alive")

        if (isRelayConnection()) {
            headers = headers.plus("X-ProxyForMe").plus("1")
        }
        return headers
    }

    ///////////////////////////////////////////////////////
    // HIKVISION - START
    ///////////////////////////////////////////////////////

    protected override fun getStreamingPort(streamingInfo: CameraStreamingInfo) = "3580"

    /**
     * For a relay, the result is https plus the host plus streamingInfo.uri. For a direct
     * connection it keeps the URL's scheme, host and path and uses streamingInfo.port, or "3580"
     * when that is null.
     */
    private fun getBaseEndpoint(streamingInfo: CameraStreamingInfo): String {
        val url = Uri.parse(streamingInfo.url)

        return if (isRelayConnection()) {
            "https://${url.host}${streamingInfo.uri}"
        } else {
            val port = streamingInfo.port ?: "3580"
            "${url.scheme}://${url.host}:$port${url.path}"
        }
    }

    /**
     * Sets currentStreamUrl before building the service, so both the REST calls and sendDataPath
     * use the same base URL. X-ProxyForMe is added here for every connection type.
     */
    private fun buildCameraService(streamingInfo: CameraStreamingInfo) {
        currentStreamUrl = getBaseEndpoint(streamingInfo)
        cameraService = MiosRestRetrofitFactory.Builder()
                .setBaseUrls(currentStreamUrl)
                .setHeaders(HikVisionCameraConnection.createMapHeader(streamingInfo.user, streamingInfo.pass)
                        .apply { this["X-ProxyForMe"] = "1" })
                .setInterceptors(listOf(DigestInterceptor()))
                .build()
                .createService(MiosWifiController::class.java)
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // HIKVISION - ENCODE RECORDED AUDIO - BEGIN
    ///////////////////////////////////////////////////////////////////////////////////

    private fun encodeData(codec: MediaCodec, data: ByteArray): Observable<ByteArray> {
        // Feeds one PCM chunk into the codec, then drains every output frame that is ready. A
        // failed input dequeue becomes an error Observable, which ends the stream.
        val bufferInfo = MediaCodec.BufferInfo()
        val codecInputBuffers = codec.inputBuffers
        val codecOutputBuffers = codec.outputBuffers

        if (handleCodecInput(data, codec, codecInputBuffers)) {
            return handleCodecOutput(codec, codecOutputBuffers, bufferInfo)
        } else {
            return Observable.error(Throwable("Unable to encode byte data"))
        }
    }

    private fun handleCodecInput(data: ByteArray, codec: MediaCodec, inputBuffers: Array<ByteBuffer>): Boolean {
        // Waits up to 10000 µs (10 ms) for a free input buffer; a negative index means none was
        // free.
        val inputBufferIndex = codec.dequeueInputBuffer(10000L)
        if (inputBufferIndex >= 0) {
            val inputBuffer = inputBuffers[inputBufferIndex]
            inputBuffer.clear()
            inputBuffer.put(data)
            // Presentation time and flags are both 0, so the codec gets no timing and no
            // end-of-stream marker.
            codec.queueInputBuffer(inputBufferIndex, 0, data.size, 0, 0)
            return true
        } else {
            return false
        }
    }

    /**
     * Drains output with a zero timeout until INFO_TRY_AGAIN_LATER. Each regular frame is emitted
     * as an ADTS-framed packet, and codec-config buffers are logged and dropped.
     */
    private fun handleCodecOutput(codec: MediaCodec, codecOutputBuffers: Array<ByteBuffer>, bufferInfo: MediaCodec.BufferInfo): Observable<ByteArray> {
        return Observable.create { observer ->
            var outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0L)
            // Replaced when the codec reports INFO_OUTPUT_BUFFERS_CHANGED, so later indices point
            // into the current buffer array.
            var outBuffers = codecOutputBuffers
            while (outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Make sure that the producer does not produce bytes after the encode is destroyed.
                if (mediaCodec == null) {
                    return@create
                }

                if (outputBufferIndex >= 0) {
                    val bufferSize = bufferInfo.size
                    val cameraHeaderSize = 7
                    // Despite the name, this is the full packet size: a 200-byte AAC frame gives
                    // 207.
                    val headerSize = bufferSize + cameraHeaderSize
                    val outBuffer = outBuffers[outputBufferIndex]
                    outBuffer.position(bufferInfo.offset)
                    outBuffer.limit(bufferInfo.offset + bufferSize)

                    // ADTS carries the profile, rate and channels in each header, so the
                    // codec-config buffer is not sent.
                    if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        val outData = ByteArray(headerSize)
                        addADTSHeaderToAacPacket(outData)
                        outBuffer.get(outData, cameraHeaderSize, bufferSize)
                        observer.onNext(outData)
                    } else {
                        Timber.d("Config frame skipped")
                    }

                    outBuffer.position(bufferInfo.offset)
                    outBuffer.clear()
                    // Hands the buffer back to the codec. Without this, the codec would run out of
                    // output buffers.
                    codec.releaseOutputBuffer(outputBufferIndex, false)
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outBuffers = codec.outputBuffers
                }

                outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0L)
            }
        }
    }

    /**
     * An encoded Aac frame must be preceded by a 7-byte header.
     * The header is defined by the ADTS protocol.
     */
    private fun addADTSHeaderToAacPacket(packet: ByteArray) {
        // Here, <audioObjectType> -1 is 1 ( AAC LC [Low Complexity]  type ),
        // <samplingFreqIndex> is: 8 (16K)
        // <channelConfig> is: 1
        val profile = 1
        // Index 8 corresponds to 16000 Hz, matching mediaFormat.
        val freqIdx = 8
        val channelCfg = 1

        // The ADTS frame length includes the 7 header bytes.
        val fullLength = packet.size

        packet[0] = 0xFF.toByte()
        packet[1] = 0xF9.toByte()
        // With profile 1, index 8 and channel config 1: (1 shl 6) + (8 shl 2) + (1 shr 2) gives 64
        // + 32 + 0, which is 96.
        packet[2] = (((profile shl 6) + (freqIdx shl 2) + (channelCfg shr 2))).toByte()
        // For a 207-byte packet: ((1 and 3) shl 6) + (207 shr 11) gives 64 + 0, which is 64.
        packet[3] = ((((channelCfg and 3) shl 6) + (fullLength shr 11))).toByte()
        // For 207: (207 and 0x7FF) shr 3 gives 25.
        packet[4] = (((fullLength and 0x7FF) shr 3)).toByte()
        // For 207: ((207 and 7) shl 5) + 0x1F gives 224 + 31, which is 255.
        packet[5] = (((fullLength and 7) shl 5) + 0x1F).toByte()
        packet[6] = 0xFC.toByte()
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // HIKVISION - ENCODE RECORDED AUDIO - END
    ///////////////////////////////////////////////////////////////////////////////////
}
