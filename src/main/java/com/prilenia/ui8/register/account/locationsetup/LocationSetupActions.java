/*
 * Actions that the location permission step sends to its presenter: back, grant, skip and a
 * location error.
 */
package com.prilenia.ui8.register.account.locationsetup;

import com.prilenia.ui8.register.account.StepView;

public interface LocationSetupActions extends StepView {

    void onBackClicked();

    /**
     * Location error occurred
     */
    void onLocationError();

    void onGrantClicked();

    void onSkipClicked();

}
