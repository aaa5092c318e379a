package com.prilenia.cameras.enums;

/**
 * The tabs of the camera screen. Ordinals travel in intent extras, so the order must not change.
 */
public enum CameraStreamingCategory {
    LIVE,
    RECORDED,
    EVENTS,
    SETTINGS
}
