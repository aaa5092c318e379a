/*
 * Screen operations the speech-to-text presenter drives: recognized text, mic icon, starting and
 * showing listening, and command text.
 */
package com.prilenia.ui8.speechtotext;

import com.prilenia.messaging.BaseView;

public interface SpeechToTextView extends BaseView {
    void setRecognizedText(String text);

    void setMicIcon(int icon);

    void startListening();

    void showListening();

    void showText(String text);
}
