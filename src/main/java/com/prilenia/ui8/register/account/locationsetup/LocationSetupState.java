/*
 * Data-binding state for the location step, holding whether the description is shown.
 */
package com.prilenia.ui8.register.account.locationsetup;

import androidx.databinding.ObservableBoolean;

public class LocationSetupState {

    public ObservableBoolean showLocationDescription = new ObservableBoolean(true);
}
