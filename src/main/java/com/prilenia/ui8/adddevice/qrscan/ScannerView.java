/*
 * Lets the presenter switch scanning, show the code dialog with callbacks for its two buttons, and
 * hand a confirmed code upward.
 */
package com.prilenia.ui8.adddevice.qrscan;

import com.prilenia.messaging.BaseView;

import rx.functions.Action0;
import rx.functions.Action1;

public interface ScannerView extends BaseView
{
    void startScanning();
    void stopScanning();

    void showCodeInputDialog(String existingCode, Action1<String> onEntered, Action0 onCanceled);

    void sendCodeToParent(String code);
}
