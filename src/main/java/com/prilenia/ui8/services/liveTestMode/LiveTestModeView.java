/*
 * Callbacks the presenter uses to drive the live test mode screen and to end its activity.
 */
package com.prilenia.ui8.services.liveTestMode;

import com.prilenia.messaging.BaseView;

public interface LiveTestModeView extends BaseView {

    void showLiveMode();

    void promptExit();

    void finishOk();

    void onCancel();

    void showTestEndedDialog();
}
