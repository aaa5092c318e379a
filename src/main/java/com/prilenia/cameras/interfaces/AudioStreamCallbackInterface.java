package com.prilenia.cameras.interfaces;

import com.prilenia.cameras.utils.twowayaudio.AudioStreamManager;

/**
 * Told each status change of a camera's two-way audio stream.
 */
public interface AudioStreamCallbackInterface {
    void onAudioStreamStatus(AudioStreamManager.Status status);
}
