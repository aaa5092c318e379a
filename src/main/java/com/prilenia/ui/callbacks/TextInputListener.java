package com.prilenia.ui.callbacks;

/**
 * Receives submitted text and supplies the current input text.
 */
public interface TextInputListener {
    void onTextSubmitted(String addedText);
    String getInputText();
}
