/*
 * Presenter contract for the account setup screen: step navigation, continuing, and user data
 * updates, plus the data accessors of AccountDataProvider.
 */
package com.prilenia.ui8.register.account;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.register.manual.NewUserData;

public interface SetupAccountContract extends Presenter, AccountDataProvider {

    void goBack(int step);

    void onContinue();

    AccountFlowActions asAccountFlow();

    void onStepSelected(int step);

    void proceed(boolean hasNotification, boolean hasNotificationNew);

    void setUserData(NewUserData newUserData);
}
