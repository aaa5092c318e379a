package com.prilenia.ui8.pincodemanagement;

import com.prilenia.messaging.Presenter;

/**
 * Page switching requests coming from the pin code management screen.
 */
public interface PinCodeManagementActions extends Presenter {
    /**
     * Use this to switch the view to the devices page
     */
    void onDevicesSelected();
    /**
     * Use this to switch the view to the pin codes page
     */
    void onPinCodesSelected();

}
