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
import com.prilenia.rooms.fragments.RoomFragment;
import com.prilenia.scenes.fragments.EventsFragment;
import com.prilenia.scenes.fragments.SceneFragment;
import com.prilenia.scenes.fragments.SceneStepFragment;
import com.prilenia.scenes.fragments.SelectDeviceFragment;
import com.prilenia.splash.activities.SplashActivity;
import com.prilenia.support.injection.InjectionClient;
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
 * Top-level component, built through Builder by ComponentHolder.initialize and reached via
 * ComponentHolder.getAppComponent().
 */
public interface AppComponent {

    /**
     * ComponentHolder caches one of each sub-injector until its clear method runs; calling these
     * directly bypasses that cache. Only the add controller injector needs an AppModule, which is
     * built from the caller's disposables.
     */
    AddControllerInjector createAddControllerComponent(AppModule module);
    LearningModeInjector createLearningModeComponent(WizardModule module);
    SetupLocationInjector createSetupLocationComponent();

    /**
     * ComponentHolder.initialize calls this right after build.
     */
    void injectApplication(HomeAutomationApplication application);
    void injectMenuFragment(MenuFragment instance);
    void injectRoomFragment(RoomFragment instance);
    void injectHomeView(BaseContractActivity instance);
    void injectDashboardFragment(DashboardContentFragment instance);
    /**
     * Many targets here are presenters, builders or factories rather than views, even where the
     * method name ends in View; pick the method by parameter type.
     */
    void injectVoiceAssistantView(VoiceAssistantsPresenterImpl instance);
    void injectVoiceEnrollmentView(VoiceEnrollmentPresenter instance);
    void injectConfigureDashboardView(ConfigureDashboardViewModelFactory instance);
    void injectUserDetailsPresenter(UserDetailsPresenter instance);

    //Cameras
    void injectCamerasFragment(CamerasFragment instance);
    /**
     * The four pin code presenters below belong to device screens despite the cameras heading
     * above them.
     */
    void injectRestrictionsPinCodePresenter(RestrictionsPinCodePresenter instance);
    void injectPinCodesPresenter(PinCodesPresenter instance);
    void injectAddPinCodeDialogPresenter(AddPinCodeDialogPresenter instance);
    void injectAddRestrictionDialogPresenter(AddRestrictionDialogPresenter instance);

    //Devices
    void injectDeviceSettingsView(DashboardListBuilder instance);
    void injectAddDeviceView(DeviceWizardPresenter instance);
    /**
     * Fills ControllerStatusPresenter.
     */
    void injectSettingsView(ControllerStatusPresenter instance);
    void injectSelectRoomPresenter(SelectRoomPresenter presenter);
    void injectSelectControllerPresenter(SelectControllerPresenter instance);
    void injectDeviceCategoriesView(CategoriesPresenter2 instance);
    /**
     * Fills DeviceListItemPresenter.
     */
    void injectProgressView(DeviceListItemPresenter instance);
    void injectPhilipsHueActivity(PhilipsHueActivity instance);
    void injectPhilipsHueLampActivity(PhilipsHueLampActivity instance);
    /**
     * Fills DashboardCardsPresenter.
     */
    void injectDeviceStateView(DashboardCardsPresenter instance);
    void injectDeviceListBuilder(DeviceListBuilder instance);

    //New-Dashboard
    void injectDashboardView(DashboardViewModelFactory instance);

    /**
     * Fills ParameterViewFactory.
     */
    void injectZwaveSettingsView(ParameterViewFactory instance);
    void injectTechSupportView(TechSupportPresenterImpl instance);
    void injectUnitSettingsView(UnitSettingsPresenterImpl instance);
    void injectDevicePluginView(DevicePluginPresenter instance);
    void injectZwavePluginTemplate3View(Template3Presenter instance);
    void injectPluginsActivity(PluginsActivity instance);

    /**
     * injectCommandView takes DeviceTypeItemPresenter and injectActionView takes DeviceLookup.
     */
    void injectCommandView(DeviceTypeItemPresenter instance);
    void injectActionView(DeviceLookup instance);

    //blinds
    void injectBlindsSettingsView(RollDirectionPresenterImpl instance);
    /**
     * Three blinds settings presenters share near-identical names: RollDirection above, Limit
     * here, FavoritePosition on the Alt method.
     */
    void injectBlindsSettingsPresenter(LimitPresenterImpl instance);
    void injectBlindsSettingsPresenterAlt(FavoritePositionPresenterImpl instance);
    void injectDeviceBlindsControl(DeviceBlindsControl instance);

    //Scenes
    void injectSceneFragmentView(SceneFragment instance);
    void injectSceneStepFragment(SceneStepFragment instance);
    void injectSelectDeviceFragment(SelectDeviceFragment selectDeviceFragment);
    void injectDeviceScenesView(ScenesListPresenter instance);
    void injectSceneListPresenter(SceneListPresenter presenter);

    //Components
    void injectSectionView(SectionBuilder instance);
    /**
     * Fills SideMenuController; injectSectionView above fills SectionBuilder.
     */
    void injectWidgetView(SideMenuController instance);
    void injectDeviceControlComponent(DeviceControlComponent instance);
    void injectDeviceLabelComponent(DeviceLabelComponent instance);
    void injectTriggerSectionView(TriggerSectionBuilder instance);
    void injectDeviceRoomItemLayout(DeviceRoomItemLayout instance);
    void injectPluginDetailsItem(PluginDetailsItem instance);
    void injectMyModesItemLayout(MyModesItemLayout instance);

    //Alerts
    void injectAlertsFragment(AlertsFragment instance);

    //Login
    void injectLoginView(LoginPresenterImpl instance);

    //PresetModes
    void injectPresetModesFragment(PresetModesFragment instance);
    void injectPresetModeCmsSwitchLayout(PresetModeCmsSwitchLayout layout);
    void injectPresetModeDelayLayout(PresetModeDelayLayout layout);
    void injectPresetModeSensorSwitchLayout(PresetModeSensorSwitchLayout layout);
    void injectPresetModeTabSwitchTextLayout(PresetModeTabSwitchTextLayout layout);
    void injectPresetModeUserSwitchLayout(PresetModeUserSwitchLayout layout);

    void injectUsersListPresenter(UsersListPresenter presenter);

    //Cameras
    void injectCameraStreamingActivity(CameraStreamingActivity instance);
    /**
     * Second cameras block; CamerasFragment is injected in the first one near the top.
     */
    void injectCameraLiveFragment(CameraLiveFragment instance);

    //Splash
    void injectSplashActivity(SplashActivity splashActivity);

    /**
     * Fills DeviceBusyTracker.
     */
    void injectSyncView(DeviceBusyTracker instance);

    //scenes
    void injectEventsFragment(EventsFragment instance);

    void injectInjectionClient(InjectionClient instance);

    void injectTestCameraPresenter(TestCameraPresenter presenter);

    /**
     * Accessor names don't match their types: getDataComponent returns HouseModeRepositoryImpl and
     * getDomainComponent returns SceneRepositoryImpl.
     */
    HouseModeRepositoryImpl getDataComponent();

    SceneRepositoryImpl getDomainComponent();

    /**
     * Exposes DeviceRepository to code that reads it from the component instead of through an
     * inject method.
     */
    DeviceRepository getRepository();

    // Creates the app component from the application and its resources
    interface Builder {
        /**
         * ComponentHolder passes the application as both application and context, plus its
         * Resources.
         */
        AppComponent build(Application application, Context context, Resources resources);
    }
}
