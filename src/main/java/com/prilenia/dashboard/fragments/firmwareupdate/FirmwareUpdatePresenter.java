/*
 * Presenter contract for the firmware update card, adding an update start action.
 */
package com.prilenia.dashboard.fragments.firmwareupdate;

import com.prilenia.messaging.Presenter;

public interface FirmwareUpdatePresenter extends Presenter {
    void startUpdate();
}
