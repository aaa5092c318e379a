/*
 * Defines the application-wide injector, built from an Application, a Context and Resources
 * through the nested Builder. It has member-injection overloads for activities, fragments,
 * presenters, custom views and helper classes across the app. Three factory methods create
 * narrower injectors for the add-controller, learning-mode and location-setup flows, and two of
 * them take a module object. Three getters hand out repository objects directly.
 * ComponentHolder.initialize builds this component and injects the application first. Later, the
 * holder calls the factory methods lazily when a flow asks for its injector.
 */
package com.prilenia.ui8.di.component;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.prilenia.alerts.fragments.AlertsFragment;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.activities.BaseContractActivity;
import com.prilenia.cameras.activities.CameraStreamingActivity;
import com.prilenia.cameras.fragments.CameraLiveFragment;
import com.prilenia.cameras.fragments.CamerasFragment;
import com.prilenia.drawer.contract.SideMenuController;
import com.prilenia.presenter.ControllerStatusPresenter;
import com.prilenia.dashboard.fragments.DashboardContentFragment;
import com.prilenia.dashboard.views.MyModesItemLayout;
import com.prilenia.devicehelpers.DeviceBusyTracker;
import com.prilenia.devicehelpers.DeviceListBuilder;
import com.prilenia.devicehelpers.DeviceListItemPresenter;
import com.prilenia.devicehelpers.DeviceTypeItemPresenter;
import com.prilenia.devices.activities.PhilipsHueActivity;
import com.prilenia.devices.activities.PhilipsHueLampActivity;
import com.prilenia.devices.activities.PluginsActivity;
import com.prilenia.devices.activities.blindsSettings.favoritePosition.FavoritePositionPresenterImpl;
import com.prilenia.devices.activities.blindsSettings.limit.LimitPresenterImpl;
import com.prilenia.devices.activities.blindsSettings.rollDirection.RollDirectionPresenterImpl;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceLabelComponent;
import com.prilenia.devices.plugins.DevicePluginPresenter;
import com.prilenia.devices.views.DeviceBlindsControl;
import com.prilenia.devices.views.DeviceRoomItemLayout;
import com.prilenia.devices.views.PluginDetailsItem;
import com.prilenia.devices.updates.DeviceLookup;
import com.prilenia.devices.updates.SectionBuilder;
import com.prilenia.devices.updates.TriggerSectionBuilder;
import com.prilenia.menu.fragments.MenuFragment;
import com.prilenia.dashboard.list.DashboardCardsPresenter;
import com.prilenia.dashboard.list.DashboardListBuilder;
import com.prilenia.presetmodes.fragments.PresetModesFragment;
import com.prilenia.presetmodes.views.PresetModeCmsSwitchLayout;
import com.prilenia.presetmodes.views.PresetModeDelayLayout;
import com.prilenia.presetmodes.views.PresetModeSensorSwitchLayout;
import com.prilenia.presetmodes.views.PresetModeTabSwitchTextLayout;
import com.prilenia.presetmodes.views.PresetModeUserSwitchLayout;
import com.prilenia.restrictions.dialog.RestrictionsDialogFragment;
import com.prilenia.rooms.fragments.RoomFragment;
import com.prilenia.scenes.fragments.EventsFragment;
import com.prilenia.scenes.fragments.ActionsFragment;
import com.prilenia.scenes.fragments.SceneStepFragment;
import com.prilenia.scenes.fragments.SelectDeviceFragment;
import com.prilenia.splash.activities.SplashActivity;
import com.prilenia.techsupport.TechSupportPresenterImpl;
import com.prilenia.ui8.account.users.details.UserDetailsPresenter;
import com.prilenia.ui8.account.users.list.UsersListPresenter;
import com.prilenia.ui8.adddevice.categories.CategoriesPresenter2;
import com.prilenia.ui8.adddevice.devices.DeviceWizardPresenter;
import com.prilenia.ui8.adddevice.wizard.manual.camera.test.TestCameraPresenter;
import com.prilenia.ui8.adddevice.wizard.steps.template3.Template3Presenter;
import com.prilenia.ui8.controllers.select.SelectControllerPresenter;
import com.prilenia.ui8.di.providers.AppModule;
import com.prilenia.ui8.di.providers.WizardModule;
import com.prilenia.scenes.remote.HouseModeRepositoryImpl;
import com.prilenia.pincodes.restriction.SceneRepositoryImpl;
import com.prilenia.ui8.devices.pinCodes.PinCodesPresenter;
import com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodeDialogPresenter;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionDialogPresenter;
import com.prilenia.ui8.devices.pinCodes.restrictions.RestrictionsPinCodePresenter;
import com.prilenia.ui8.devices.scenes.ScenesListPresenter;
import com.prilenia.ui8.login.fragment.LoginPresenterImpl;
import com.prilenia.ui8.rooms.select.SelectRoomPresenter;
import com.prilenia.ui8.scenes.list.SceneListPresenter;
import com.prilenia.ui8.unitsettings.UnitSettingsPresenterImpl;
import com.prilenia.ui8.voiceassistants.VoiceAssistantsPresenterImpl;
import com.prilenia.ui8.voiceassistants.voienrollment.VoiceEnrollmentPresenter;
import com.prilenia.ui8.zwavesettings.viewmodels.ParameterViewFactory;
import com.prilenia.uipro.dashboard.DashboardViewModelFactory;
import com.prilenia.uipro.dashboard.configuredashboard.ConfigureDashboardViewModelFactory;
import com.lordemex.domain.repositories.base.DeviceRepository;

/**
 * Every inject overload returns nothing and takes the object to fill, so the dependencies land on
 * the caller's own reference rather than on a new object.
 */
public interface AppComponent {

    /**
     * ComponentHolder builds the AppModule from the caller's CompositeDisposable, so the returned
     * injector carries the CompositeDisposable of whichever caller first triggered its creation.
     */
    AddControllerInjector createAddControllerComponent(AppModule module);
    /**
     * ComponentHolder passes a new WizardModule only when its cached learning-mode injector is
     * null, so one module instance backs every injection until that cache is cleared.
     */
    LearningModeInjector createLearningModeComponent(WizardModule module);
    /**
     * Needs no module; ComponentHolder calls it lazily and caches the result like the other two
     * factories.
     */
    SetupLocationInjector createSetupLocationComponent();

    /**
     * ComponentHolder.initialize calls this straight after build, on the same application object
     * that was given to the builder.
     */
    void inject(HomeAutomationApplication application);
    void inject(MenuFragment instance);
    void inject(RoomFragment instance);
    /**
     * Java resolves overloads by the argument's static type, so a subclass of BaseContractActivity
     * with no closer overload here reaches this one.
     */
    void inject(BaseContractActivity instance);
    void inject(DashboardContentFragment instance);
    void inject(VoiceAssistantsPresenterImpl instance);
    void inject(VoiceEnrollmentPresenter instance);
    void inject(ConfigureDashboardViewModelFactory instance);
    void inject(UserDetailsPresenter instance);

    //Cameras
    void inject(CamerasFragment instance);
    void inject(RestrictionsPinCodePresenter instance);
    void inject(PinCodesPresenter instance);
    void inject(AddPinCodeDialogPresenter instance);
    void inject(AddRestrictionDialogPresenter instance);

    //Devices
    void inject(DashboardListBuilder instance);
    void inject(DeviceWizardPresenter instance);
    void inject(ControllerStatusPresenter instance);
    void inject(SelectRoomPresenter presenter);
    void inject(SelectControllerPresenter instance);
    void inject(CategoriesPresenter2 instance);
    void inject(DeviceListItemPresenter instance);
    void inject(PhilipsHueActivity instance);
    void inject(PhilipsHueLampActivity instance);
    void inject(DashboardCardsPresenter instance);
    void inject(DeviceListBuilder instance);

    //New-Dashboard
    void inject(DashboardViewModelFactory instance);

    void inject(ParameterViewFactory instance);
    void inject(TechSupportPresenterImpl instance);
    void inject(UnitSettingsPresenterImpl instance);
    void inject(DevicePluginPresenter instance);
    void inject(Template3Presenter instance);
    void inject(PluginsActivity instance);

    void inject(DeviceTypeItemPresenter instance);
    void inject(DeviceLookup instance);

    //blinds
    void inject(RollDirectionPresenterImpl instance);
    void inject(LimitPresenterImpl instance);
    void inject(FavoritePositionPresenterImpl instance);
    void inject(DeviceBlindsControl instance);

    //Scenes
    void inject(ActionsFragment instance);
    void inject(SceneStepFragment instance);
    void inject(SelectDeviceFragment selectDeviceFragment);
    void inject(ScenesListPresenter instance);
    void inject(SceneListPresenter presenter);

    //Components
    void inject(SectionBuilder instance);
    void inject(SideMenuController instance);
    void inject(DeviceControlComponent instance);
    void inject(DeviceLabelComponent instance);
    void inject(TriggerSectionBuilder instance);
    void inject(DeviceRoomItemLayout instance);
    void inject(PluginDetailsItem instance);
    void inject(MyModesItemLayout instance);

    //Alerts
    void inject(AlertsFragment instance);

    //Login
    void inject(LoginPresenterImpl instance);

    //PresetModes
    void inject(PresetModesFragment instance);
    /**
     * Reaching any overload through ComponentHolder.getAppComponent() works only after
     * ComponentHolder.initialize has run. The holder returns its static field unchanged, and that
     * field stays null until then.
     */
    void inject(PresetModeCmsSwitchLayout layout);
    void inject(PresetModeDelayLayout layout);
    void inject(PresetModeSensorSwitchLayout layout);
    void inject(PresetModeTabSwitchTextLayout layout);
    void inject(PresetModeUserSwitchLayout layout);

    void inject(UsersListPresenter presenter);

    //Cameras
    void inject(CameraStreamingActivity instance);
    void inject(CameraLiveFragment instance);

    //Splash
    void inject(SplashActivity splashActivity);

    void inject(DeviceBusyTracker instance);

    //scenes
    void inject(EventsFragment instance);

    void inject(RestrictionsDialogFragment instance);

    void inject(TestCameraPresenter presenter);

    /**
     * Provision method: it returns a HouseModeRepositoryImpl directly instead of filling a
     * caller's fields, so code can obtain one without an inject overload of its own.
     */
    HouseModeRepositoryImpl getDataComponent();

    /**
     * Returns the concrete SceneRepositoryImpl class, so callers are tied to that implementation
     * rather than to a broader type.
     */
    SceneRepositoryImpl getDomainComponent();

    /**
     * The return type is DeviceRepository from the com.lordemex.domain package, not an Impl class
     * like the two getters above, so callers depend only on that type.
     */
    DeviceRepository getRepository();

    // Creates the app component from the application and its resources
    interface Builder {
        /**
         * ComponentHolder.initialize supplies the application as both the Application and the
         * Context, with its getResources() result as the third argument.
         */
        AppComponent build(Application application, Context context, Resources resources);
    }
}
