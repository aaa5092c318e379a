/*
 * Supplies BatteryInfoPopupViewModel instances to a ViewModelProvider, building each one with the
 * process-wide Application taken from HomeAutomationApplication.
 */
package com.prilenia.ui8.batteryinfo;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prilenia.application.HomeAutomationApplication;

public final class BatteryInfoPopupViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is also true for supertypes such as ViewModel itself; any unrelated
        // class falls through to the exception.
        if (modelClass.isAssignableFrom(BatteryInfoPopupViewModel.class)) {
            return (T) new BatteryInfoPopupViewModel(HomeAutomationApplication.Companion.getApplication());
        }
        throw new IllegalArgumentException("BatteryInfoPopupViewModel not found");
    }
}
