/*
 * Turns barcode detections into a code dialog on the scanner view. Each non-empty raw value is
 * pushed into a PublishSubject, and a throttled subscription made in the constructor opens the
 * dialog. Manual entry opens the same dialog directly with an empty code.
 */
package com.prilenia.ui8.adddevice.qrscan;

import android.text.TextUtils;

import com.google.android.gms.vision.barcode.Barcode;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.addcontroller.qr.barcode.BarcodeGraphic;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.subjects.PublishSubject;

public class ScannerPresenterImpl extends BasePresenter<ScannerView> implements ScannerPresenter
{
    private final PublishSubject<String> codeSubject = rx.subjects.PublishSubject.create();

    ScannerPresenterImpl(ScannerView view)
    {
        super(view);

        // throttleFirst lets the first code through and drops any code for two seconds after it.
        // Codes at 0 s, 0.5 s and 1.9 s open one dialog, and a code at 2.1 s opens another.
        codeSubject.throttleFirst(2L, TimeUnit.SECONDS).subscribe(code -> showCodeInput(code));
    }

    private void showCodeInput(final String code)
    {
        // The view is told to startScanning before the dialog appears. Rescan later calls
        // stopScanning.
        view.startScanning();
        view.showCodeInputDialog(
                code,
                view::sendCodeToParent,
                view::stopScanning);
    }

    @Override
    public void onBarcodesDetected(Set<BarcodeGraphic> graphicSet)
    {
        // A null Barcode or an empty or null raw value is skipped. Several codes in one set can
        // each be emitted, and throttling keeps the first.
        for (BarcodeGraphic graphic : graphicSet)
        {
            Barcode barcode = graphic.getBarcode();
            if (barcode != null)
            {
                String code = barcode.rawValue;
                if (!TextUtils.isEmpty(code))
                {
                    codeSubject.onNext(code);
                }
            }
        }
    }

    @Override
    public void onManualEntryRequested()
    {
        view.startScanning();
        view.showCodeInputDialog(
                "",
                view::sendCodeToParent,
                view::stopScanning);
    }
}
