/*
 * Builds the single ConfigureDashboardViewModel, passing it the application, the current accounts
 * Controller and the injected RxJava schedulers.
 */
package com.prilenia.uipro.dashboard.configuredashboard;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.util.AppRxSchedulers;

import javax.inject.Inject;

public final class ConfigureDashboardViewModelFactory implements ViewModelProvider.Factory {

    @Inject
    public AppRxSchedulers rxSchedulers;

    public ConfigureDashboardViewModelFactory() {
        // Fills rxSchedulers from the app component before create can use it.
        ComponentHolder.getAppComponent().inject(this);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Unlike the dashboard factory, this checks the class first, so an unknown class gets
        // IllegalArgumentException without the controller ever being looked up.
        if (modelClass.isAssignableFrom(ConfigureDashboardViewModel.class)) {
            Application application = HomeAutomationApplication.Companion.getApplication();
            Controller controller = Injection.provideController();
            if (controller == null) {
                throw new RuntimeException("Controller is null");
            } else {
                // The whole Controller is passed, not its simple controller, and it is fetched
                // anew on each call.
                return (T) new ConfigureDashboardViewModel(application, controller, rxSchedulers);
            }
        }
        throw new IllegalArgumentException("ConfigureDashboardViewModel Not Found");
    }
}
