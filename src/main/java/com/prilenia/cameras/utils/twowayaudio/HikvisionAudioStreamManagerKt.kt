/*
 * Private settings for one manager: a mono AAC encoder at 16000 Hz and 32000 bit/s, keep-alive, a
 * default channel and port, and limits for reading the camera's reply, where status "200" means
 * success.
 */
package com.prilenia.cameras.utils.twowayaudio

private const val AAC_CODEC_NAME = "audio/mp4a-latm"
private const val bitRate = 32000
private const val channels = 1
private const val CONNECTION_HEADER_NAME = "Connection"
private const val CONNECTION_HEADER_VALUE = "keep-alive"
private const val DEFAULT_CAMERA_CHANNEL_ID = "1"
private const val DEFAULT_PORT = "3580"
private const val ENCODING_TIMEOUT_US = 10000L
private const val FRAME_LENGTH_CHUNK_SIZE = 4
private const val frequencyIndex = 8
private const val sampleRate = 16000
private const val SEND_AUDIO_METHOD_TYPE = "PUT"
private const val SOCKET_CONNECTION_RESPONSE_MAX_SIZE = 1000
private const val SOCKET_CONNECTION_STATUS_SUCCESS = "200"
