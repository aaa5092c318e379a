package com.prilenia.ui8.adddevice.qrscan;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.addcontroller.qr.barcode.BarcodeGraphic;

import java.util.Set;

/**
 * Receives scan results and manual-entry requests from the scanner screen.
 */
public interface ScannerPresenter extends Presenter
{
    void onBarcodesDetected(Set<BarcodeGraphic> graphicSet);
    void onManualEntryRequested();
}
