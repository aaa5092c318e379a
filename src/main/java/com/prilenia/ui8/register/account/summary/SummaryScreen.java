/*
 * View contract that the summary presenter drives. The presenter reads the host's models through
 * getViewModel and getAccountModel and writes results through the setters. It pushes device info
 * and flags again on each state change.
 */
package com.prilenia.ui8.register.account.summary;

import com.prilenia.ui8.register.account.AccountDataProvider;
import com.prilenia.ui8.register.account.DeferredFinishView;
import com.prilenia.ui8.register.account.StateProvider;

public interface SummaryScreen extends DeferredFinishView {


    void setStatusFlags(final boolean hasSkippedActivation, final boolean isPlugHub);

    StateProvider getViewModel();

    void setDeviceInfo(DeviceInfo deviceInfo);

    void openControllersList();

    AccountDataProvider getAccountModel();

    void setAccountDetails(AccountDetails accountDetails);
}
