/*
 * Defines the contract for sending recorded audio to a camera. Callers register a status callback,
 * start streaming with the camera's streaming info, and later stop it. Implementations report
 * progress to that callback as Status values.
 */
package com.prilenia.cameras.utils.twowayaudio

import com.prilenia.cameras.interfaces.AudioStreamCallbackInterface
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingInfo

interface AudioStreamManager {
    enum class Status {
        STREAM_STATUS_RECORDING_SUCCESSFUL,
        STREAM_STATUS_RECORDING_FAILED,
        STREAM_STATUS_STREAMING_SUCCESSFUL,
        STREAM_STATUS_STREAMING_FAILED,
        /**
         * The base manager sends this on every stopStreaming call, including calls made while
         * nothing was streaming.
         */
        STREAM_STATUS_STREAMING_STOPPED;
    }

    val localPort: String

    val relayTokenPath: String

    val relayTargetQueryName: String

    fun isStreaming(): Boolean

    fun isRecording(): Boolean

    fun setStreamCallback(callback: AudioStreamCallbackInterface)

    fun startStreaming(originalStreamingInfo: CameraStreamingInfo)

    fun stopStreaming()
}
