/*
 * User actions the congratulation screen forwards to its presenter.
 */
package com.prilenia.ui8.addcontroller.eula;

import com.prilenia.messaging.Presenter;

public interface EulaPresenter extends Presenter {

    void onContinueClicked();

    void onPrivacyDone();
}
