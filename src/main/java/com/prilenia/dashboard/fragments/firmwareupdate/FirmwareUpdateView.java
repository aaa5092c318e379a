package com.prilenia.dashboard.fragments.firmwareupdate;

import com.prilenia.messaging.BaseView;

import n.n.a;
import n.n.b;

/**
 * View side of the firmware update card.
 */
public interface FirmwareUpdateView extends BaseView {
    void setUpdating(boolean value);

    void showUpdateInProgress(a onFinish);

    /**
     * The callback gets true only when the positive button is chosen.
     */
    void confirmUpdate(b<Boolean> callback);

    void setStatusMessage(String message);

    void openControllersList();
}
