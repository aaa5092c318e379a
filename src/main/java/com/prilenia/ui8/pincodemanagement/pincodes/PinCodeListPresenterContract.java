/*
 * Presenter actions for the pin list: row callbacks, swipe refresh, opening the add dialog and
 * redisplaying stored pins.
 */
package com.prilenia.ui8.pincodemanagement.pincodes;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.devices.pinCodes.PinCodeViewModel;

public interface PinCodeListPresenterContract extends Presenter, PinCodeViewModel.PinCodeListener, SwipeRefreshLayout.OnRefreshListener {
    void showDevices();

    void refreshPinCodes();
}
