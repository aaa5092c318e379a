/*
 * Callbacks the firmware update presenter uses to drive its screen: updating state, status text,
 * confirm and in-progress dialogs, and navigation to the controllers list.
 */
package com.prilenia.dashboard.fragments.firmwareupdate;

import com.prilenia.messaging.BaseView;

import rx.functions.Action0;
import rx.functions.Action1;

public interface FirmwareUpdateView extends BaseView {
    void setUpdating(boolean value);

    void showUpdateInProgress(Action0 onFinish);

    void confirmUpdate(Action1<Boolean> callback);

    void setStatusMessage(String message);

    void openControllersList();
}
