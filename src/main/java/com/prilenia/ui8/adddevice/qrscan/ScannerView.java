package com.prilenia.ui8.adddevice.qrscan;

import com.prilenia.messaging.BaseView;

import n.n.a;
import n.n.b;

/**
 * The presenter uses this view to control scanning, show the code dialog and pass a code upward.
 */
public interface ScannerView extends BaseView
{
    void startScanning();
    void stopScanning();

    void showCodeInputDialog(String existingCode, b<String> onEntered, a onCanceled);

    void sendCodeToParent(String code);
}
