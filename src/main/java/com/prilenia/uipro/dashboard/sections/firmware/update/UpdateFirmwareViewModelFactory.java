/*
 * Builds UpdateFirmwareViewModel for a ViewModelProvider, using the Application from
 * HomeAutomationApplication's companion; a request for any class that the view model cannot be
 * assigned to raises IllegalArgumentException.
 */
package com.prilenia.uipro.dashboard.sections.firmware.update;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prilenia.application.HomeAutomationApplication;

/**
 * Factory for {@link UpdateFirmwareViewModel}, created with the {@link android.app.Application}
 * instance provided by {@link HomeAutomationApplication}.
 */
public final class UpdateFirmwareViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also lets a request for a supertype such as ViewModel through, because
        // UpdateFirmwareViewModel can be assigned to it.
        if (!modelClass.isAssignableFrom(UpdateFirmwareViewModel.class)) {
            throw new IllegalArgumentException("UpdateFirmwareViewModel Not Found");
        }

        Application application = HomeAutomationApplication.Companion.getApplication();
        return (T) new UpdateFirmwareViewModel(application);
    }
}
