/*
 * Contract for screens that show or hide a progress indicator, optionally with a message and
 * cancelability, and that show string-resource messages.
 */
package com.prilenia.support;

public interface MessageView {

    void showProgressBar(boolean show);

    void showProgressBar(boolean show, int resMessageId);

    void showProgressBar(boolean show, int resMessageId, boolean cancelable);

    void showProgressBar(boolean show, boolean cancelable);

    void showMessage(int resMessageId);

    void showMessageManualDismiss(int resMessageId);
}
