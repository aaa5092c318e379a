package com.prilenia.cameras.interfaces;

import com.prilenia.cameras.models.CameraEvent;

/**
 * Taps in a camera's event list: an event to play, or the last row that asks for more.
 */
public interface OnNextClickListener {
    void onNextClick(CameraEvent cameraEvent);

    void onLastClick();
}
