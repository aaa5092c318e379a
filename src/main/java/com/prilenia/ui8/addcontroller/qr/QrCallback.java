/*
 * Callback carrying a single argument-less result notification.
 */
package com.prilenia.ui8.addcontroller.qr;

public interface QrCallback {
    void onResult();
}
