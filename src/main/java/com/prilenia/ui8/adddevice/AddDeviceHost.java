package com.prilenia.ui8.adddevice;

import androidx.fragment.app.Fragment;

/**
 * The screen that hosts the add-device wizard fragments.
 */
public interface AddDeviceHost {
    /** Shows the fragment on top of the current one; Back returns to the current one. */
    void showFragment(Fragment fragment, String tag);

    void showDeviceSetup(WizardParameters parameters);

    void onWizardParametersChanged();

    void onBackRequested();
}
