/*
 * Actions the scan screen triggers: open manual entry, validate a scanned pair.
 */
package com.prilenia.ui8.addcontroller.qr;

import com.prilenia.messaging.Presenter;

public interface QrScanPresenterContract extends Presenter {
    void openScanner();

    void validateBarcode(String serial, String mac);
}
