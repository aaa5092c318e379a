package com.prilenia.ui8.authorizecontrol;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prilenia.application.HomeAutomationApplication;

public final class AuthorizeViewModelFactory implements ViewModelProvider.Factory {

    /**
     * @param modelClass the {@code Class} of the {@code ViewModel} to create an instance of it
     * @return a newly created {@code ViewModel}
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches a supertype request such as ViewModel itself, so any
        // ancestor of AuthorizeControlViewModel gets one.
        if (modelClass.isAssignableFrom(AuthorizeControlViewModel.class)) {
            return (T) new AuthorizeControlViewModel(HomeAutomationApplication.Companion.getApplication());
        }
        throw new IllegalArgumentException("AuthorizeViewModel not found");
    }
}
