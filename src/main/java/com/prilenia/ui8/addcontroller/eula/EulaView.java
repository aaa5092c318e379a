/*
 * Display operations the EULA presenter drives; the congratulation fragment implements them mostly
 * by updating its bound view model and child fragment.
 */
package com.prilenia.ui8.addcontroller.eula;

import com.prilenia.messaging.BaseView;

public interface EulaView extends BaseView {

    void setEulaVisible(boolean show);

    void setAssignVisible(boolean show);

    void showCountryPrivacy();

    void navigateNext();

    void showEulaText(CharSequence eula);

    void showStaticLink();

    void showControllerInfo(String serialNumber, String macAddress, String firmwareId, int assignButtonTextId);
}
