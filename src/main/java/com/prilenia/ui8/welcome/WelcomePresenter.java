/*
 * Actions the welcome layout triggers: opening service details and continuing.
 */
package com.prilenia.ui8.welcome;

import com.prilenia.messaging.Presenter;

public interface WelcomePresenter extends Presenter {
    void showServiceDetails();
    void onContinueClicked();
}
