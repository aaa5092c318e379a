/*
 * Presenter contract for the DSK scan screen: it takes the expected codes and the scanned
 * barcodes, and stops secure inclusion on submit.
 */
package com.prilenia.ui8.adddevice.dskentry;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.addcontroller.qr.barcode.BarcodeGraphic;

import java.util.Set;

public interface DskScanPresenter extends Presenter {
    public void onBarcodesScanned(Set<BarcodeGraphic> barcodes);

    /**
     * Must be called before onBarcodesScanned, which checks each scan against these codes.
     */
    public void setDskCodes(String[] dskCodes);

    void submit();
}
