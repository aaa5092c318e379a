/*
 * Screen operations the setup presenter drives: showing a step, errors, service results, the
 * create-account result, and the next or default screen.
 */
package com.prilenia.ui8.register.account;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.CreateAccountError;
import com.prilenia.ui8.register.manual.NewUserData;

public interface SetupAccountView extends BaseView {

    void showError();

    void showServicesError(Long error);

    void openNextScreen();

    void showActionResult(NewUserData newUserData, CreateAccountError errorType);

    void openDefaultScreen();

    void showStepView(int step);

    void showServicesLoaded(Long services);
}
