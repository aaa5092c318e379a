package com.prilenia.ui8.pincodemanagement;

import com.prilenia.messaging.BaseView;

/**
 * Each show method replaces the page in the same container; animate picks a sliding transition.
 */
public interface PinCodeManagementView extends BaseView {

    /**
     * Show pin codes page
     * @param animate - animated transition
     */
    void showPinCodesPage(boolean animate);

    /**
     * Show devices page
     * @param animate  - animated transition
     */
    void showDevicesPage(boolean animate);

}
