/*
 * Maps each action of the location step to its outcome: back, skip and a location error all call
 * runFinishStep, while grant asks the screen to request the permission.
 */
package com.prilenia.ui8.register.account.locationsetup;

import com.prilenia.ui8.register.account.AccountBasePresenter;

class LocationSetupPresenter extends AccountBasePresenter<LocationSetupScreen>
        implements LocationSetupActions {

    LocationSetupPresenter(LocationSetupScreen view) {
        super(view);
    }

    @Override
    public void onBackClicked() {
        runFinishStep();
    }

    @Override
    public void onLocationError() {
        runFinishStep();
    }

    @Override
    public void onGrantClicked() {
        view.requestLocationPermission();
    }

    @Override
    public void onSkipClicked() {
        runFinishStep();
    }
}
