/*
 * Builds ProtectServiceViewModel for a ViewModelProvider, using the Application from
 * HomeAutomationApplication's companion; a request for any class that the view model cannot be
 * assigned to raises IllegalArgumentException.
 */
package com.prilenia.uipro.dashboard.sections.protectservice;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prilenia.application.HomeAutomationApplication;

/**
 * Factory that instantiates {@link ProtectServiceViewModel} with the application instance provided
 * by {@link HomeAutomationApplication}.
 */
public final class ProtectServiceViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // A request for a supertype such as ViewModel also passes, because ProtectServiceViewModel
        // can be assigned to it.
        if (!modelClass.isAssignableFrom(ProtectServiceViewModel.class)) {
            throw new IllegalArgumentException("ProtectServiceViewModel Not Found");
        }

        Application application = HomeAutomationApplication.Companion.getApplication();
        return (T) new ProtectServiceViewModel(application);
    }
}
