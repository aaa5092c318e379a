/*
 * A presenter contract through which password text changes reach the presenter.
 */
package com.prilenia.ui8.adddevice.wifipassword;

import com.prilenia.messaging.Presenter;

public interface WifiPasswordPresenter extends Presenter {
    void onPasswordChanged(String password);
}
