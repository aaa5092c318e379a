/*
 * Presenter contract that also receives Android speech recognizer callbacks, plus mic-click and
 * text-command actions.
 */
package com.prilenia.ui8.speechtotext;

import android.speech.RecognitionListener;

import com.prilenia.messaging.Presenter;

public interface SpeechToTextPresenter extends Presenter, RecognitionListener {
    void onMicClick();
    void sendTextCommand(String speech);
}
