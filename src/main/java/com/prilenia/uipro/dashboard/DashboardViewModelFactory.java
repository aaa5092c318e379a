/*
 * Builds the dashboard screen's view models for ViewModelProvider, handing each one the
 * application, the RxJava schedulers and whichever repositories and helpers its constructor takes.
 * The constructor asks the app component to fill the @Inject fields, so they are set before any
 * create call reads them. Each create call looks up the current controller afresh. It builds
 * nothing, not even an unknown class, unless both the controller and its simple controller are
 * present.
 */
package com.prilenia.uipro.dashboard;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.cameras.utils.ImageBytesManager;
import com.prilenia.dashboard.fragments.ServicesStatusLoader;
import com.prilenia.ui8.bundle.AnalyticsTracker;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.HouseModeController;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.uipro.dashboard.sections.cameras.CameraViewModel;
import com.prilenia.uipro.dashboard.sections.devices.DeviceSectionViewModel;
import com.prilenia.uipro.dashboard.sections.generalalerts.GeneralAlertsViewModel;
import com.prilenia.uipro.dashboard.sections.scenes.SceneViewModel;
import com.prilenia.uipro.dashboard.sections.toggleitems.ToggleItemsViewModel;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.repositories.base.ServiceRepository;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import javax.inject.Inject;

public final class DashboardViewModelFactory implements ViewModelProvider.Factory {

    @Inject
    public AnalyticsTracker analyticsManager;

    @Inject
    public DeviceRepository deviceRepository;

    @Inject
    public HouseModeController houseModeInteractor;

    /**
     * Holds a ServiceRepository, and only GeneralAlertsViewModel receives it.
     */
    @Inject
    public ServiceRepository accountRepository;

    @Inject
    public SceneRepository sceneRepository;

    @Inject
    public UnitRepository unitRepository;

    /**
     * Passed to every view model built here except ToggleItemsViewModel.
     */
    @Inject
    public AppRxSchedulers rxSchedulers;

    public DashboardViewModelFactory() {
        // Field injection happens here rather than through a constructor parameter, so a factory
        // made with new arrives at create with its dependencies filled. It relies on
        // ComponentHolder already holding the app component when this runs.
        ComponentHolder.getAppComponent().inject(this);

    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Application application = HomeAutomationApplication.Companion.getApplication();
        Controller controller = Injection.provideController();
        if (controller != null) {
            // Fully qualified because this nested Controller.Simple type shares its simple name
            // with the imported accounts Controller.
            com.lordemex.data.service.mios.models.configuration.Controller.Simple simpleVeraController = controller.getController();
            if (simpleVeraController != null) {
                // Checks run in this order and the first match wins. isAssignableFrom asks whether
                // modelClass is a supertype, so a request for ViewModel.class itself would be
                // answered with a DashboardViewModel.
                if (modelClass.isAssignableFrom(DashboardViewModel.class)) {
                    DashboardViewModel dashboardViewModel = new DashboardViewModel(application,
                            simpleVeraController, unitRepository, houseModeInteractor,
                            Injection.providePersister(), rxSchedulers, analyticsManager);
                    // The cast is unchecked. It holds because the branch only runs when modelClass
                    // is assignable from DashboardViewModel.
                    return (T) dashboardViewModel;
                } else if (modelClass.isAssignableFrom(GeneralAlertsViewModel.class)) {
                    // A new ServicesStatusLoader is built on every call, seeded with the
                    // hasPowerToConnect() result at that moment.
                    GeneralAlertsViewModel generalAlertsViewModel = new GeneralAlertsViewModel(application, rxSchedulers, simpleVeraController,
                            unitRepository, accountRepository, new ServicesStatusLoader(ServiceStatusHelper.hasPowerToConnect()));
                    return (T) generalAlertsViewModel;
                } else if (modelClass.isAssignableFrom(SceneViewModel.class)) {
                    return (T) new SceneViewModel(application, rxSchedulers, sceneRepository);
                } else if (modelClass.isAssignableFrom(DeviceSectionViewModel.class)) {
                    return (T) new DeviceSectionViewModel(application, rxSchedulers, deviceRepository);
                } else if (modelClass.isAssignableFrom(CameraViewModel.class)) {
                    return (T) new CameraViewModel(application, rxSchedulers, deviceRepository, new ImageBytesManager());
                } else if (modelClass.isAssignableFrom(ToggleItemsViewModel.class)) {
                    return (T) new ToggleItemsViewModel(application);
                }
                // Reached only when both controller checks passed but no listed class matched
                // modelClass.
                throw new IllegalArgumentException("ViewModel Not Found");
            }
        }
        // Thrown when either the controller or its simple controller is null, before modelClass is
        // looked at.
        throw new RuntimeException("Controller is null");
    }
}
