/*
 * Callbacks the scan presenter uses to report an error, return a controller or open manual entry.
 */
package com.prilenia.ui8.addcontroller.qr;

import com.prilenia.messaging.BaseView;

public interface QrScanViewContract extends BaseView {
    void showError(String message);

    void returnResult(String serialNumber, String macNumber, String controllerDescription);

    void openManualEntry();
}
