package com.prilenia.ui8.addcontroller.qr.devicename;

/**
 * Receives the clicks of the QR device name screen's two buttons.
 */
public interface QrDeviceNameHandler {

    void onPrimaryButtonClick();

    void onSecondaryButtonClick();
}
