/*
 * Callbacks held by StepItemViewModel for cancel, release, retry and progress events.
 */
package com.prilenia.ui8.adddevice.step.item;

public interface StepItemListener {
    void onCancel();

    void onRelease();

    void onRetry();

    void onProgress(int progress);
}
