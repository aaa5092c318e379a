package com.prilenia.ui8.adddevice.wizard.manual.camera.test;

/**
 * The state of the camera test result: hidden, testing, or shown as passed or failed.
 */
enum ViewStatus {
    HIDDEN,
    VISIBLE_LOADING,
    VISIBLE_OK,
    VISIBLE_ERROR
}
