/*
 * Records audio into an RxJava stream of byte or 16-bit sample buffers. Each start method first
 * stops any earlier session, then creates and starts an AudioRecord with a noise suppressor, then
 * loops on reads for as long as isRecording holds. The recorder, suppressor, buffer size and
 * started flag are shared by all methods. Because stopImmediately clears the flag, calling it ends
 * any running read loop at its next check.
 */
package com.prilenia.cameras.components

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.NoiseSuppressor
import io.reactivex.Observable

private const val DEFAULT_SAMPLE_RATE = 8000

private const val DEFAULT_CHANNELS = AudioFormat.CHANNEL_IN_MONO

private const val DEFAULT_ENCODING = AudioFormat.ENCODING_PCM_16BIT

private const val DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.VOICE_COMMUNICATION

private const val DEFAULT_BIT_RATE = 16000

private const val DEFAULT_BUFFER_SIZE = 4096

class AudioRecorder(
        private val audioSource: Int = DEFAULT_AUDIO_SOURCE,
        private val sampleRate: Int = DEFAULT_SAMPLE_RATE,
        private val channelCount: Int = DEFAULT_CHANNELS
) {
    /**
     * Replaced by initAudioRecord, which runs before either read observable is built.
     */
    private var bufferSize = DEFAULT_BUFFER_SIZE
    private var audioRecord: AudioRecord? = null
    private var noiseSuppressor: NoiseSuppressor? = null
    private var recordingStarted = false

    private val readBytesObservable: Observable<ByteArray>
        get() {
            // This getter runs inside flatMap after initAudioRecord, so the array gets the
            // computed size. The same array is refilled and re-emitted on each pass, so
            // subscribers must consume or copy it before the next read.
            val audioBuffer = ByteArray(bufferSize)
            return Observable.create { e ->
                while (isRecording) {
                    val size = audioRecord?.read(audioBuffer, 0, audioBuffer.size) ?: 0

                    // Disposal is checked after the read, so one blocking read finishes before the
                    // loop exits.
                    if (e.isDisposed) {
                        break
                    }

                    // A null recorder counts as size 0 through the elvis operator, so it ends the
                    // stream like a failed read.
                    if (size <= 0) {
                        e.onError(RuntimeException("Unable to read byte data from recorder"))
                        break
                    }
                    e.onNext(audioBuffer)
                }
                e.onComplete()
            }
        }

    private val readShortsObservable: Observable<ShortArray>
        get() {
            val audioBuffer = ShortArray(bufferSize)
            return Observable.create { e ->
                while (isRecording) {
                    // Unlike the byte stream, disposal is checked before reading and returns
                    // without calling onComplete.
                    if (e.isDisposed) {
                        return@create
                    }
                    val size = audioRecord?.read(audioBuffer, 0, audioBuffer.size) ?: 0

                    if (size <= 0) {
                        e.onError(RuntimeException("Unable to read short data from recorder"))
                        break
                    }
                    e.onNext(audioBuffer)
                }
                e.onComplete()
            }
        }

    private fun initAudioRecord(): Observable<AudioRecord> = Observable.fromCallable {
            // getMinBufferSize reports failure through negative error codes, not exceptions.
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelCount, DEFAULT_ENCODING)

            if (bufferSize == AudioRecord.ERROR_BAD_VALUE || bufferSize == AudioRecord.ERROR) {
                throw Throwable("Unable to get minimum buffer size")
            }

            // Enforces a floor of 4096. For example, a minimum of 1280 becomes 4096, while 6000
            // stays 6000.
            bufferSize = if (bufferSize >= DEFAULT_BUFFER_SIZE) bufferSize else DEFAULT_BUFFER_SIZE

            val record = AudioRecord(audioSource, sampleRate, channelCount, DEFAULT_ENCODING, bufferSize)

            if (record.state != AudioRecord.STATE_INITIALIZED) {
                // Releases the native recorder before throwing, so a failed instance is not left
                // holding the microphone.
                record.release()
                throw Throwable("Unable to create AudioRecord instance")
            }

            record.startRecording()
            // isRecording needs both this flag and the live recording state before the read loops
            // will run.
            recordingStarted = true

            // NoiseSuppressor.create may return null when the effect is unavailable, which is why
            // release uses a safe call.
            noiseSuppressor = NoiseSuppressor.create(record.audioSessionId)

            audioRecord = record
            record
        }

    val isRecording: Boolean
        get() = recordingStarted && (audioRecord != null && audioRecord!!.recordingState == AudioRecord.RECORDSTATE_RECORDING)

    fun startBytesRecording(): Observable<ByteArray> =
            stopRecording()
                .flatMap {  initAudioRecord() }
                .flatMap {  readBytesObservable }

    fun startShortsRecording(): Observable<ShortArray> =
            stopRecording()
                .flatMap { initAudioRecord() }
                .flatMap { readShortsObservable }

    fun stopImmediately() {
        // Clearing the flag first makes running read loops exit. stop is only called while
        // recording, and release only on an initialized instance.
        recordingStarted = false

        if (audioRecord?.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord?.stop()
        }

        if (audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
            audioRecord?.release()
        }

        noiseSuppressor?.release()
    }

    fun stopRecording(): Observable<Unit> = Observable.fromCallable { stopImmediately() }
}
