/*
 * Callbacks DskScanPresenterImpl uses to show a scan result, warn about a mismatched code and move
 * the screen on.
 */
package com.prilenia.ui8.adddevice.dskentry;

import com.prilenia.messaging.BaseView;

public interface DskScanView extends BaseView {

    void showDeviceKeyPrompt(String code);

    void showScannedCode(String code);

    void navigateToWizardNext();

    void closeScreen();

    void showIncorrectDsk();
}
