/*
 * Presenter operations the manual form calls: store the serial, store the MAC, submit.
 */
package com.prilenia.ui8.addcontroller.manual;

import com.prilenia.messaging.Presenter;

public interface SNMacPresenterContract extends Presenter {

    void setMac(String newValue);

    void submit();

    void setSn(String newValue);
}
