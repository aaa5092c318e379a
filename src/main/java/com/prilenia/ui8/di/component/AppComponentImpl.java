/*
 * Builds and hands out the app's dependencies. Public inject methods write each object's
 * dependencies into it, while view-model screens get factories whose lambdas build a view model
 * only when run. Shared objects come from private methods that build on first call, store the
 * result in a field and pull their own dependencies through the same methods. As a result, the
 * first injection that needs one builds it and everything under it. The dispatching injector
 * routes dagger-android screens to the private inject overloads, and the nested components reuse
 * the outer methods while caching their own objects.
 */
package com.prilenia.ui8.di.component;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import com.lordemex.data.application.Injection;
import com.lordemex.data.controller.repository.ControllersRepository;
import com.lordemex.domain.controller.pairing.QrCodeValidator;
import com.lordemex.domain.repositories.base.ServiceRepository;
import com.lordemex.domain.usecase.restrictions.UserRestrictionsUseCase;
import com.lordemex.domain.util.AppRxSchedulers;
import com.prilenia.activities.BaseContractActivity;
import com.prilenia.activities.BaseContractActivity_MembersInjector;
import com.prilenia.alerts.fragments.AlertsFragment;
import com.prilenia.alerts.fragments.AlertsFragmentMembersInjector;
import com.prilenia.application.ApplicationMembersInjector;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.cameras.activities.CameraStreamingActivity;
import com.prilenia.cameras.activities.CameraStreamingActivity_MembersInjector;
import com.prilenia.cameras.fragments.CameraLiveFragment;
import com.prilenia.cameras.fragments.CameraLiveFragment_MembersInjector;
import com.prilenia.cameras.fragments.CamerasFragment;
import com.prilenia.cameras.fragments.CamerasFragment_MembersInjector;
import com.prilenia.dashboard.fragments.DashboardContentFragment;
import com.prilenia.dashboard.fragments.DashboardContentFragmentMembersInjector;
import com.prilenia.dashboard.list.DashboardCardsPresenter;
import com.prilenia.dashboard.list.DashboardCardsPresenter_MembersInjector;
import com.prilenia.dashboard.list.DashboardListBuilder;
import com.prilenia.dashboard.list.DashboardListBuilder_MembersInjector;
import com.prilenia.dashboard.views.MyModesItemLayout;
import com.prilenia.devicehelpers.DeviceBusyTracker;
import com.prilenia.devicehelpers.DeviceListBuilder;
import com.prilenia.devicehelpers.DeviceListItemPresenter;
import com.prilenia.devicehelpers.DeviceListItemPresenter_MembersInjector;
import com.prilenia.devicehelpers.DeviceTypeItemPresenter;
import com.prilenia.devicehelpers.DeviceTypeItemPresenter_MembersInjector;
import com.prilenia.devicehelpers.RepositoryInjector;
import com.prilenia.devices.activities.PhilipsHueActivity;
import com.prilenia.devices.activities.PhilipsHueActivityMembersInjector;
import com.prilenia.devices.activities.PhilipsHueLampActivity;
import com.prilenia.devices.activities.PhilipsHueLampActivityMembersInjector;
import com.prilenia.devices.activities.PluginsActivity;
import com.prilenia.devices.activities.PluginsActivityMembersInjector;
import com.prilenia.devices.activities.blindsSettings.favoritePosition.FavoritePositionPresenterImpl;
import com.prilenia.devices.activities.blindsSettings.favoritePosition.FavoritePositionPresenterImpl_MembersInjector;
import com.prilenia.devices.activities.blindsSettings.limit.LimitPresenterImpl;
import com.prilenia.devices.activities.blindsSettings.limit.LimitPresenterImpl_MembersInjector;
import com.prilenia.devices.activities.blindsSettings.rollDirection.RollDirectionPresenterImpl;
import com.prilenia.devices.activities.blindsSettings.rollDirection.RollDirectionPresenterImpl_MembersInjector;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceControlComponentInjector;
import com.prilenia.devices.components.DeviceLabelComponent;
import com.prilenia.devices.plugins.DevicePluginPresenter;
import com.prilenia.devices.updates.DeviceLookup;
import com.prilenia.devices.updates.DeviceLookupMembersInjector;
import com.prilenia.devices.updates.SectionBuilder;
import com.prilenia.devices.updates.SectionBuilder_MembersInjector;
import com.prilenia.devices.updates.TriggerSectionBuilder;
import com.prilenia.devices.updates.TriggerSectionBuilder_MembersInjector;
import com.prilenia.devices.views.DeviceBlindsControl;
import com.prilenia.devices.views.DeviceBlindsControlMembersInjector;
import com.prilenia.devices.views.DeviceRoomItemLayout;
import com.prilenia.devices.views.DeviceRoomItemLayoutMembersInjector;
import com.prilenia.devices.views.PluginDetailsItem;
import com.prilenia.devices.views.PluginDetailsItemMembersInjector;
import com.prilenia.drawer.contract.SideMenuController;
import com.prilenia.drawer.contract.SideMenuController_MembersInjector;
import com.prilenia.menu.fragments.MenuFragment;
import com.prilenia.menu.fragments.MenuFragmentMembersInjector;
import com.prilenia.pincodes.restriction.RoomRepositoryImpl;
import com.prilenia.pincodes.restriction.SceneRepositoryImpl;
import com.prilenia.presenter.ControllerStatusPresenter;
import com.prilenia.presenter.ControllerStatusPresenterMembersInjector;
import com.prilenia.presetmodes.fragments.PresetModesFragment;
import com.prilenia.presetmodes.fragments.PresetModesFragment_MembersInjector;
import com.prilenia.presetmodes.views.PresetModeCmsSwitchLayout;
import com.prilenia.presetmodes.views.PresetModeDelayLayout;
import com.prilenia.presetmodes.views.PresetModeSensorSwitchLayout;
import com.prilenia.presetmodes.views.PresetModeSensorSwitchLayoutMembersInjector;
import com.prilenia.presetmodes.views.PresetModeTabSwitchTextLayout;
import com.prilenia.presetmodes.views.PresetModeTabSwitchTextLayoutMembersInjector;
import com.prilenia.presetmodes.views.PresetModeUserSwitchLayout;
import com.prilenia.presetmodes.views.PresetModeUserSwitchLayoutMembersInjector;
import com.prilenia.repository.BaseRepository;
import com.prilenia.restrictions.dialog.RestrictionsDialogFragment;
import com.prilenia.restrictions.dialog.RestrictionsDialogFragmentInjector;
import com.prilenia.rooms.fragments.RoomFragment;
import com.prilenia.rooms.fragments.RoomFragment_MembersInjector;
import com.prilenia.scenes.fragments.EventsFragment;
import com.prilenia.scenes.fragments.EventsFragmentMembersInjector;
import com.prilenia.scenes.fragments.ActionsFragment;
import com.prilenia.scenes.fragments.ActionsFragmentMembersInjector;
import com.prilenia.scenes.fragments.SceneStepFragment;
import com.prilenia.scenes.fragments.SceneStepFragment_MembersInjector;
import com.prilenia.scenes.fragments.SelectDeviceFragment;
import com.prilenia.scenes.fragments.SelectDeviceFragment_MembersInjector;
import com.prilenia.scenes.remote.HouseModeRepositoryImpl;
import com.prilenia.scenes.remote.HubDeviceRequests;
import com.prilenia.scenes.remote.HubRepository;
import com.prilenia.splash.activities.SplashActivity;
import com.prilenia.splash.activities.SplashActivityMembersInjector;
import com.prilenia.staticdata.DeviceMapper;
import com.prilenia.techsupport.TechSupportPresenterImpl;
import com.prilenia.techsupport.TechSupportPresenterImpl_MembersInjector;
import com.prilenia.ui.pincode.DeviceUseCases;
import com.prilenia.ui.wifi.connection.HouseModeController;
import com.prilenia.ui.wifi.connection.LocationInteractor;
import com.prilenia.ui.wifi.connection.PresetModeInteractor;
import com.prilenia.ui.wifi.connection.SceneInteractor;
import com.prilenia.ui.wifi.connection.UnitDisconnector;
import com.prilenia.ui.wifi.connection.UnitInteractor;
import com.prilenia.ui.wifi.connection.WifiConnectionMonitor;
import com.prilenia.ui.wifi.connection.WifiSetupRepository;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.prilenia.ui8.account.users.details.UserDetailsPresenter;
import com.prilenia.ui8.account.users.details.UserDetailsPresenter_MembersInjector;
import com.prilenia.ui8.account.users.list.UsersListPresenter;
import com.prilenia.ui8.account.users.list.UsersListPresenterMembersInjector;
import com.prilenia.ui8.adddevice.AddDeviceActivity;
import com.prilenia.ui8.adddevice.AddDeviceActivity_MembersInjector;
import com.prilenia.ui8.adddevice.categories.CategoriesPresenter2;
import com.prilenia.ui8.adddevice.categories.CategoriesPresenter2_MembersInjector;
import com.prilenia.ui8.adddevice.connection.ConnectionPresenterImpl;
import com.prilenia.ui8.adddevice.connection.ConnectionPresenterImpl_MembersInjector;
import com.prilenia.ui8.adddevice.devices.DeviceWizardPresenter;
import com.prilenia.ui8.adddevice.devices.DeviceWizardPresenter_MembersInjector;
import com.prilenia.ui8.adddevice.dskentry.DskScanPresenterImpl;
import com.prilenia.ui8.adddevice.dskentry.DskScanPresenterImpl_MembersInjector;
import com.prilenia.ui8.adddevice.security.csacode.CsaCodePresenterImpl;
import com.prilenia.ui8.adddevice.security.csacode.CsaCodePresenterImpl_MembersInjector;
import com.prilenia.ui8.adddevice.security.s2code.S2CodePresenterImpl;
import com.prilenia.ui8.adddevice.security.s2code.S2CodePresenterImpl_MembersInjector;
import com.prilenia.ui8.adddevice.step.pairing.PairingPresenter;
import com.prilenia.ui8.adddevice.step.pairing.PairingPresenter_MembersInjector;
import com.prilenia.ui8.adddevice.wizard.manual.camera.test.TestCameraPresenter;
import com.prilenia.ui8.adddevice.wizard.manual.camera.test.TestCameraPresenter_MembersInjector;
import com.prilenia.ui8.adddevice.wizard.parent.WizardParentPresenter;
import com.prilenia.ui8.adddevice.wizard.parent.WizardParentPresenter_MembersInjector;
import com.prilenia.ui8.adddevice.wizard.steps.template3.Template3Presenter;
import com.prilenia.ui8.adddevice.wizard.steps.template3.Template3PresenterMembersInjector;
import com.prilenia.ui8.bundle.AnalyticsTracker;
import com.prilenia.ui8.bundle.ResourceIdLookup;
import com.prilenia.ui8.controllers.select.SelectControllerPresenter;
import com.prilenia.ui8.controllers.select.SelectControllerPresenter_MembersInjector;
import com.prilenia.ui8.devices.pinCodes.PinCodesPresenter;
import com.prilenia.ui8.devices.pinCodes.PinCodesPresenterMembersInjector;
import com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodeDialogPresenter;
import com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodeDialogPresenterMembersInjector;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionDialogPresenter;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionDialogPresenter_MembersInjector;
import com.prilenia.ui8.devices.pinCodes.restrictions.RestrictionsPinCodePresenter;
import com.prilenia.ui8.devices.pinCodes.restrictions.RestrictionsPinCodePresenter_MembersInjector;
import com.prilenia.ui8.devices.scenes.ScenesListPresenter;
import com.prilenia.ui8.devices.scenes.ScenesListPresenter_MembersInjector;
import com.prilenia.ui8.di.providers.AppModule;
import com.prilenia.ui8.di.providers.AppModule2;
import com.prilenia.ui8.di.providers.ConnectionUpdatesModule;
import com.prilenia.ui8.di.providers.ContextModule;
import com.prilenia.ui8.di.providers.ControllerModule;
import com.prilenia.ui8.di.providers.NmaModule;
import com.prilenia.ui8.di.providers.RepositoryModule;
import com.prilenia.ui8.di.providers.RepositoryModule2;
import com.prilenia.ui8.di.providers.SchedulersModule;
import com.prilenia.ui8.di.providers.UnitDataModule;
import com.prilenia.ui8.di.providers.WizardModule;
import com.prilenia.ui8.login.fragment.LoginPresenterImpl;
import com.prilenia.ui8.login.fragment.LoginPresenterInjector;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.HttpSceneMapper;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.HubSceneMapper;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.SceneActionMapper;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.SceneActionMapper2;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.SceneEventMapper;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.SceneTriggerMapper;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.TimeMapping;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.DeviceMmsDataSource;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerFragment;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerFragment_MembersInjector;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerHolder;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.conection_selection.ConnectionSelectionFragment;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.conection_selection.ConnectionSelectionFragment_MembersInjector;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.connection_done.ConnectionDoneViewModel;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom.PlugInAtomInformationViewModel;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom.PlugInAtomViewModel;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointsMembersInjector;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointsOfAtomViewModel;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.password.WifiPasswordViewModel;
import com.prilenia.ui8.o1.a.b.b.account.AccountHolder;
import com.prilenia.ui8.o1.a.b.b.account.ControllerLocationStore;
import com.prilenia.ui8.o1.a.b.b.b.storage.SharedPrefsDataSource;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.o1.wifi.WifiCredentials2;
import com.prilenia.ui8.register.account.location.setup.SetupLocationPresenter;
import com.prilenia.ui8.register.account.location.setup.SetupLocationPresenter_MembersInjector;
import com.prilenia.ui8.rooms.select.SelectRoomPresenter;
import com.prilenia.ui8.rooms.select.SelectRoomPresenter_MembersInjector;
import com.prilenia.ui8.scenes.list.SceneListPresenter;
import com.prilenia.ui8.scenes.list.SceneListPresenter_MembersInjector;
import com.prilenia.ui8.unitsettings.UnitSettingsPresenterImpl;
import com.prilenia.ui8.voiceassistants.VoiceAssistantsPresenterImpl;
import com.prilenia.ui8.voiceassistants.VoiceAssistantsPresenterImpl_MembersInjector;
import com.prilenia.ui8.voiceassistants.voienrollment.VoiceEnrollmentPresenter;
import com.prilenia.ui8.zwavenetworksettings.ZwaveNetworkSettingsFragment;
import com.prilenia.ui8.zwavenetworksettings.ZwaveNetworkSettingsFragment_MembersInjector;
import com.prilenia.ui8.zwavenetworksettings.ZwaveNetworkSettingsViewModel;
import com.prilenia.ui8.zwavenetworksettings.ZwaveNetworkSettingsViewModelFactory;
import com.prilenia.ui8.zwavesettings.viewmodels.ParameterViewFactory;
import com.prilenia.ui8.zwavesettings.viewmodels.ParameterViewFactoryMembersInjector;
import com.prilenia.uipro.dashboard.DashboardViewModelFactory;
import com.prilenia.uipro.dashboard.DashboardViewModelFactoryMembersInjector;
import com.prilenia.uipro.dashboard.configuredashboard.ConfigureDashboardViewModelFactory;
import com.prilenia.uipro.dashboard.configuredashboard.ConfigureDashboardViewModelFactoryMembersInjector;
import com.prilenia.uipro.learningmode.LearningModeFragment;
import com.prilenia.uipro.learningmode.LearningModeFragment_MembersInjector;
import com.prilenia.uipro.learningmode.LearningModeViewModel;
import com.prilenia.uipro.learningmode.LearningModeViewModelFactory;
import com.prilenia.uipro.learningmode.addcontroller.AddControllerActivity;
import com.prilenia.uipro.learningmode.addcontroller.AddControllerActivity_MembersInjector;
import com.prilenia.uipro.learningmode.addcontroller.AddControllerViewModel;
import com.prilenia.uipro.learningmode.addcontroller.AddControllerViewModelFactory;
import com.prilenia.uipro.learningmode.connectionsecurity.ConnectionSecurityActivity;
import com.prilenia.uipro.learningmode.connectionsecurity.ConnectionSecurityActivityMembersInjector;
import com.prilenia.uipro.learningmode.connectionsecurity.ConnectionSecurityViewModel;
import com.prilenia.uipro.learningmode.connectionsecurity.ConnectionSecurityViewModelFactory;
import com.prilenia.uipro.learningmode.devicediscovery.DeviceDiscoveryActivity;
import com.prilenia.uipro.learningmode.devicediscovery.DeviceDiscoveryActivityMembersInjector;
import com.prilenia.uipro.learningmode.devicediscovery.DeviceDiscoveryViewModel;
import com.prilenia.uipro.learningmode.devicediscovery.DeviceDiscoveryViewModelFactory;
import com.prilenia.uipro.learningmode.devicediscoveryprogress.DeviceDiscoveryProgressActivity;
import com.prilenia.uipro.learningmode.devicediscoveryprogress.DeviceDiscoveryProgressActivityMembersInjector;
import com.prilenia.uipro.learningmode.devicediscoveryprogress.DeviceDiscoveryProgressViewModel;
import com.prilenia.uipro.learningmode.devicediscoveryprogress.DeviceDiscoveryProgressViewModelFactory;
import com.prilenia.uipro.learningmode.dskcode.DskCodeActivity;
import com.prilenia.uipro.learningmode.dskcode.DskCodeActivityMembersInjector;
import com.prilenia.uipro.learningmode.dskcode.DskCodeViewModel;
import com.prilenia.uipro.learningmode.dskcode.DskCodeViewModelFactory;
import com.prilenia.uipro.learningmode.includingcontroller.IncludingControllerActivity;
import com.prilenia.uipro.learningmode.includingcontroller.IncludingControllerActivityMembersInjector;
import com.prilenia.uipro.learningmode.includingcontroller.IncludingControllerViewModel;
import com.prilenia.uipro.learningmode.includingcontroller.IncludingControllerViewModelFactory;
import com.prilenia.uipro.learningmode.loading.LearningModeLoadingActivity;
import com.prilenia.uipro.learningmode.loading.LearningModeLoadingActivity_MembersInjector;
import com.prilenia.uipro.learningmode.loading.LearningModeLoadingViewModel;
import com.prilenia.uipro.learningmode.loading.LearningModeLoadingViewModelFactory;
import com.prilenia.uipro.learningmode.qr.ScanQrCodeActivity;
import com.prilenia.uipro.learningmode.qr.ScanQrCodeActivity_MembersInjector;
import com.prilenia.uipro.learningmode.qr.ScanQrCodeViewModel;
import com.prilenia.uipro.learningmode.qr.ScanQrCodeViewModelFactory;
import com.prilenia.util.AppForegroundState;
import com.prilenia.util.NetworkMonitor;
import com.lordemex.domain.controller3.RoomsUseCase;
import com.lordemex.domain.repositories.base.ProvisioningRepository;
import com.lordemex.domain.sensors.devices.DeviceListUseCase;
import com.lordemex.domain.usecase.smartstart.AddProvisioningUseCase;
import com.lordemex.domain.usecase.smartstart.DeviceCodeUseCase;
import com.lordemex.domain.usecase.smartstart.SmartStartDskUseCase;
import com.lordemex.domain.usecase.smartstart.SmartStartProvisioningUseCase;
import com.prilenia.activities.base.InjectableActivityMembersInjector;
import com.prilenia.dialog.InjectableFragmentMembersInjector;
import com.prilenia.ui.subcomponents.BatteryInfoDialogSubcomponent;
import com.prilenia.ui.subcomponents.BatteryManagementActivitySubcomponent;
import com.prilenia.ui.subcomponents.DeviceControlsDialogFragmentSubcomponent;
import com.prilenia.ui.subcomponents.RoomSelectContentFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SceneActivationFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SceneActivationGroupFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SceneControlsDialogSubcomponent;
import com.prilenia.ui.subcomponents.SceneDeviceActionFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SceneDeviceSelectionFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SceneEventTypeSelectionFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SceneHouseModeActionFragmentSubcomponent;
import com.prilenia.ui.subcomponents.ScheduleFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SelectHouseModesFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SelectNameFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SelectRelationTypeFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SelectUsersFragmentSubcomponent;
import com.prilenia.ui8.batteryinfo.BatteryInfoDialog;
import com.prilenia.uipro.batterymanagement.BatteryManagementActivity;
import com.prilenia.uipro.dashboard.sections.devicecontrols.DeviceControlsDialogFragment;
import com.prilenia.uipro.dashboard.sections.devicecontrols.DeviceControlsViewModel;
import com.prilenia.uipro.dashboard.sections.devicecontrols.DeviceControlsViewModelFactory;
import com.prilenia.uipro.dashboard.sections.scenes.detail.SceneControlsDialog;
import com.prilenia.uipro.dashboard.sections.scenes.detail.SceneDetailViewModel;
import com.prilenia.uipro.dashboard.sections.scenes.detail.SceneDetailViewModelFactory;
import com.prilenia.uipro.dashboard.sections.scenes.detail.SceneDetailViewModelInjector;
import com.prilenia.uipro.scenes.details.housemodes.SelectHouseModesFragment;
import com.prilenia.uipro.scenes.details.prompt.logic.SelectRelationTypeFragment;
import com.prilenia.uipro.scenes.details.prompt.text.SelectNameFragment;
import com.prilenia.uipro.scenes.details.roomselect.ContentFragmentInjector;
import com.prilenia.uipro.scenes.details.roomselect.RoomSelectContentFragment;
import com.prilenia.uipro.scenes.details.roomselect.RoomSelectViewModel;
import com.prilenia.uipro.scenes.details.roomselect.RoomSelectViewModelFactory;
import com.prilenia.uipro.scenes.editor.action.device.SceneDeviceActionFragment;
import com.prilenia.uipro.scenes.editor.action.device.SceneDeviceActionFragment_MembersInjector;
import com.prilenia.uipro.scenes.editor.action.device.SceneDeviceActionViewModel;
import com.prilenia.uipro.scenes.editor.action.device.SceneDeviceActionViewModelFactory;
import com.prilenia.uipro.scenes.editor.action.housemode.SceneHouseModeActionFragment;
import com.prilenia.uipro.scenes.editor.action.housemode.SceneHouseModeActionFragmentMembersInjector;
import com.prilenia.uipro.scenes.editor.action.housemode.SceneHouseModeActionViewModel;
import com.prilenia.uipro.scenes.editor.action.housemode.SceneHouseModeActionViewModelProvider;
import com.prilenia.uipro.scenes.editor.activation.device.DeviceActivationViewModel;
import com.prilenia.uipro.scenes.editor.activation.device.SceneActivationFragment;
import com.prilenia.uipro.scenes.editor.activation.device.SceneActivationFragmentMembersInjector;
import com.prilenia.uipro.scenes.editor.activation.device.SceneActivationViewModelFactory;
import com.prilenia.uipro.scenes.editor.activation.group.SceneActivationGroupFragment;
import com.prilenia.uipro.scenes.editor.activation.group.SceneActivationGroupFragmentInjector;
import com.prilenia.uipro.scenes.editor.activation.group.SceneActivationGroupViewModel;
import com.prilenia.uipro.scenes.editor.activation.group.SceneActivationGroupViewModelFactory;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleFragment;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleFragmentInjector;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleTriggerViewModel;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleViewModelFactory;
import com.prilenia.uipro.scenes.editor.devices.DeviceSelectionViewModel;
import com.prilenia.uipro.scenes.editor.devices.SceneDeviceSelectionFragment;
import com.prilenia.uipro.scenes.editor.devices.SceneDeviceSelectionFragment_MembersInjector;
import com.prilenia.uipro.scenes.editor.devices.SceneDeviceSelectionViewModelProvider;
import com.prilenia.uipro.scenes.editor.event.SceneEventTypeSelectionFragment;
import com.prilenia.uipro.scenes.editor.event.SceneEventTypeSelectionFragmentInjector;
import com.prilenia.uipro.scenes.editor.event.SceneEventViewModel;
import com.prilenia.uipro.scenes.editor.event.SceneEventViewModelProvider;
import com.prilenia.uipro.scenes.editor.users.SelectUsersFragment;
import com.prilenia.uipro.scenes.editor.users.SelectUsersFragment_MembersInjector;
import com.prilenia.uipro.scenes.editor.users.SelectUsersViewModel;
import com.prilenia.uipro.scenes.editor.users.SelectUsersViewModelProvider;
import com.prilenia.ui.subcomponents.AddEzloControllerActivitySubcomponent;
import com.prilenia.ui.subcomponents.ZwaveSettingsActivitySubcomponent;
import com.prilenia.ui.subcomponents.DefaultParameterDetailsActivitySubcomponent;
import com.prilenia.ui.subcomponents.EditCustomParameterActivitySubcomponent;
import com.prilenia.ui.subcomponents.RediscoverDeviceActivitySubcomponent;
import com.prilenia.ui.subcomponents.DataSizeActivitySubcomponent;
import com.prilenia.ui.subcomponents.ParameterDisplayFormatActivitySubcomponent;
import com.prilenia.ui.subcomponents.StatusInfoActivitySubcomponent;
import com.prilenia.ui8.zwavesettings.ZwaveSettingsActivity;
import com.prilenia.ui8.zwavesettings.ZwaveSettingsActivity_MembersInjector;
import com.prilenia.ui8.zwavesettings.ZwaveSettingsViewModel;
import com.prilenia.ui8.zwavesettings.ZwaveSettingsViewModelFactory;
import com.prilenia.ui8.zwavesettings.datasize.DataSizeActivity;
import com.prilenia.ui8.zwavesettings.datasize.DataSizeActivityMembersInjector;
import com.prilenia.ui8.zwavesettings.datasize.DataSizeViewModel;
import com.prilenia.ui8.zwavesettings.datasize.DataSizeViewModelProvider;
import com.prilenia.ui8.zwavesettings.defaultparametersdetails.DefaultParameterDetailsActivity;
import com.prilenia.ui8.zwavesettings.defaultparametersdetails.DefaultParameterDetailsActivityMembersInjector;
import com.prilenia.ui8.zwavesettings.defaultparametersdetails.DefaultParameterDetailsViewModel;
import com.prilenia.ui8.zwavesettings.defaultparametersdetails.DefaultParameterDetailsViewModelProvider;
import com.prilenia.ui8.zwavesettings.devicerediscovery.RediscoverDeviceActivity;
import com.prilenia.ui8.zwavesettings.devicerediscovery.RediscoverDeviceActivityMembersInjector;
import com.prilenia.ui8.zwavesettings.devicerediscovery.RediscoverDeviceViewModel;
import com.prilenia.ui8.zwavesettings.devicerediscovery.RediscoverDeviceViewModelProvider;
import com.prilenia.ui8.zwavesettings.editcustomparameter.EditCustomParameterActivity;
import com.prilenia.ui8.zwavesettings.editcustomparameter.EditCustomParameterActivityMembersInjector;
import com.prilenia.ui8.zwavesettings.editcustomparameter.EditCustomParameterViewModelProvider;
import com.prilenia.ui8.zwavesettings.editcustomparameter.ParameterEditViewModel;
import com.prilenia.ui8.zwavesettings.parameterdisplayformat.ParameterDisplayFormatActivity;
import com.prilenia.ui8.zwavesettings.parameterdisplayformat.ParameterDisplayFormatMembersInjector;
import com.prilenia.ui8.zwavesettings.parameterdisplayformat.ParameterDisplayFormatViewModel;
import com.prilenia.ui8.zwavesettings.parameterdisplayformat.ParameterDisplayFormatViewModelProvider;
import com.prilenia.ui8.zwavesettings.statusinfo.StatusInfoActivity;
import com.prilenia.ui8.zwavesettings.statusinfo.StatusInfoMembersInjector;
import com.prilenia.ui8.zwavesettings.statusinfo.StatusInfoViewModel;
import com.prilenia.ui8.zwavesettings.statusinfo.StatusInfoViewModelProvider;
import com.prilenia.ui.subcomponents.ConnectionSecurityFragmentSubcomponent;
import com.prilenia.ui.subcomponents.DeviceDetailsActivitySubcomponent;
import com.prilenia.ui.subcomponents.DeviceReadyActivitySubcomponent;
import com.prilenia.ui.subcomponents.DeviceSetupActivitySubcomponent;
import com.prilenia.ui.subcomponents.DiscoveredDevicesActivitySubcomponent;
import com.prilenia.ui.subcomponents.ManualCodeFragmentSubcomponent;
import com.prilenia.ui.subcomponents.MoreDevicesFragmentSubcomponent;
import com.prilenia.ui.subcomponents.ScanFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SetupDeviceFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SetupSecondaryDeviceActivitySubcomponent;
import com.prilenia.ui.subcomponents.SmartStartActivitySubcomponent;
import com.prilenia.ui.subcomponents.SmartStartListFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SceneDetailsActivitySubcomponent;
import com.prilenia.ui.subcomponents.SceneDetailsTargetSubcomponent;
import com.prilenia.uipro.scenes.details.SceneDetailsActivity;
import com.prilenia.uipro.scenes.details.SceneDetailsActivityInjector;
import com.prilenia.uipro.scenes.details.SceneDetailsFragment;
import com.prilenia.uipro.scenes.details.SceneDetailsFragmentInjector;
import com.prilenia.uipro.scenes.details.SceneDetailsViewModel;
import com.prilenia.uipro.scenes.details.SceneDetailsViewModelFactory;
import com.lordemex.domain.scene.cloud.GetGlobalScene;
import com.prilenia.uipro.learningmode.addezlocontroller.AddEzloControllerActivity;
import com.prilenia.uipro.learningmode.addezlocontroller.AddEzloControllerActivityMembersInjector;
import com.prilenia.uipro.learningmode.addezlocontroller.AddEzloControllerViewModel;
import com.prilenia.uipro.learningmode.addezlocontroller.AddEzloControllerViewModelFactory;
import com.prilenia.uipro.learningmode.discovereddevices.DiscoveredDevicesActivity;
import com.prilenia.uipro.learningmode.discovereddevices.DiscoveredDevicesActivityInjector;
import com.prilenia.uipro.learningmode.discovereddevices.DiscoveredDevicesViewModel;
import com.prilenia.uipro.learningmode.discovereddevices.DiscoveredDevicesViewModelFactory;
import com.prilenia.uipro.learningmode.secondarydevicesetup.DeviceSetupActivity;
import com.prilenia.uipro.learningmode.secondarydevicesetup.DeviceSetupActivityInjector;
import com.prilenia.uipro.learningmode.secondarydevicesetup.DeviceSetupViewModel;
import com.prilenia.uipro.learningmode.secondarydevicesetup.DeviceSetupViewModelFactory;
import com.prilenia.uipro.learningmode.setupdevice.SetupDeviceActivityInjector;
import com.prilenia.uipro.learningmode.setupdevice.SetupDeviceViewModelFactory;
import com.prilenia.uipro.learningmode.setupdevice.SetupSecondaryDeviceActivity;
import com.prilenia.uipro.smartstart.SmartStartActivity;
import com.prilenia.uipro.smartstart.SmartStartActivityMembersInjector;
import com.prilenia.uipro.smartstart.SmartStartViewModel;
import com.prilenia.uipro.smartstart.SmartStartViewModelProvider;
import com.prilenia.uipro.smartstart.details.DeviceDetailsActivity;
import com.prilenia.uipro.smartstart.details.DeviceDetailsActivityMembersInjector;
import com.prilenia.uipro.smartstart.details.DeviceDetailsViewModel;
import com.prilenia.uipro.smartstart.details.DeviceDetailsViewModelProvider;
import com.prilenia.uipro.smartstart.finish.DeviceReadyActivity;
import com.prilenia.uipro.smartstart.finish.DeviceReadyActivityMembersInjector;
import com.prilenia.uipro.smartstart.finish.DeviceReadyViewModel;
import com.prilenia.uipro.smartstart.finish.DeviceReadyViewModelProvider;
import com.prilenia.uipro.smartstart.list.SmartStartListFragment;
import com.prilenia.uipro.smartstart.list.SmartStartListFragmentMembersInjector;
import com.prilenia.uipro.smartstart.list.SmartStartListViewModel;
import com.prilenia.uipro.smartstart.list.SmartStartListViewModelProvider;
import com.prilenia.uipro.smartstart.manual.ManualCodeFragment;
import com.prilenia.uipro.smartstart.manual.ManualCodeFragmentMembersInjector;
import com.prilenia.uipro.smartstart.manual.ManualCodeViewModel;
import com.prilenia.uipro.smartstart.manual.ManualCodeViewModelProvider;
import com.prilenia.uipro.smartstart.more.MoreDevicesFragment;
import com.prilenia.uipro.smartstart.more.MoreDevicesFragmentMembersInjector;
import com.prilenia.uipro.smartstart.more.MoreDevicesViewModelProvider;
import com.prilenia.uipro.smartstart.more.SmartStartMoreViewModel;
import com.prilenia.uipro.smartstart.scan.ScanFragment;
import com.prilenia.uipro.smartstart.scan.ScanFragmentMembersInjector;
import com.prilenia.uipro.smartstart.scan.ScanViewModel;
import com.prilenia.uipro.smartstart.scan.ScanViewModelFactory;
import com.prilenia.uipro.smartstart.security.ConnectionSecurityFragment;
import com.prilenia.uipro.smartstart.security.ConnectionSecurityViewModelLazy;
import com.prilenia.uipro.smartstart.security.SmartStartSecurityViewModel;
import com.prilenia.uipro.smartstart.setup.SetupDeviceFragment;
import com.prilenia.uipro.smartstart.setup.SetupDeviceViewModelLazy;
import com.prilenia.util.status.ResourceProvider;
import com.lordemex.domain.subscription.SubscriptionUpdater;
import com.prilenia.ui.subcomponents.BillingCompleteActivitySubcomponent;
import com.prilenia.ui.subcomponents.BillingDescriptionActivitySubcomponent;
import com.prilenia.ui.subcomponents.BillingPlansActivitySubcomponent;
import com.prilenia.ui.subcomponents.CreateAccountActivitySubcomponent;
import com.prilenia.ui8.register.freemium.CreateAccountActivity;
import com.prilenia.ui8.register.freemium.CreateAccountActivityInjector;
import com.prilenia.ui8.register.freemium.CreateAccountViewModel;
import com.prilenia.ui8.register.freemium.CreateAccountViewModelFactory;
import com.prilenia.ui8.register.freemium.billing.BillingPlansActivity;
import com.prilenia.ui8.register.freemium.billing.BillingPlansActivityInjector;
import com.prilenia.ui8.register.freemium.billing.BillingPlansViewModel;
import com.prilenia.ui8.register.freemium.billing.BillingPlansViewModelFactory;
import com.prilenia.ui8.register.freemium.billing.congratulation.BillingCompleteActivity;
import com.prilenia.ui8.register.freemium.billing.congratulation.BillingCompleteActivityMembersInjector;
import com.prilenia.ui8.register.freemium.billing.congratulation.BillingCompleteViewModel;
import com.prilenia.ui8.register.freemium.billing.congratulation.BillingCompleteViewModelProvider;
import com.prilenia.ui8.register.freemium.billing.description.BillingDescriptionActivity;
import com.prilenia.ui8.register.freemium.billing.description.BillingDescriptionActivityMembersInjector;
import com.prilenia.ui8.register.freemium.billing.description.BillingDescriptionViewModel;
import com.prilenia.ui8.register.freemium.billing.description.BillingDescriptionViewModelProvider;
import com.prilenia.devices.list.DevicesFragment;
import com.prilenia.devices.list.DevicesFragmentMembersInjector;
import com.prilenia.devices.list.DevicesViewModel;
import com.prilenia.devices.list.DevicesViewModelFactory;
import com.prilenia.ui.subcomponents.BatteryManagementFragmentSubcomponent;
import com.prilenia.ui.subcomponents.DevicesFragmentSubcomponent;
import com.prilenia.ui.subcomponents.CustomDashboardFragmentSubcomponent;
import com.prilenia.ui.subcomponents.SelectDashboardFragmentSubcomponent;
import com.prilenia.uipro.customdashboard.home.CustomDashboardFragment;
import com.prilenia.uipro.customdashboard.home.CustomDashboardFragment_MembersInjector;
import com.prilenia.uipro.customdashboard.home.CustomDashboardViewModel_Factory;
import com.prilenia.uipro.customdashboard.selection.DashboardSelectionViewModel;
import com.prilenia.uipro.customdashboard.selection.DashboardSelectionViewModelFactory;
import com.prilenia.uipro.customdashboard.selection.SelectDashboardFragment;
import com.prilenia.uipro.customdashboard.selection.SelectDashboardFragment_MembersInjector;
import com.lordemex.domain.scene.SceneOperation;
import com.lordemex.domain.useCases.dashboard.custom.BounceSetUseCase;
import com.lordemex.domain.useCases.dashboard.custom.DashboardListUseCase;
import com.lordemex.domain.useCases.dashboard.custom.GetDashboardDataUseCase;
import com.lordemex.domain.useCases.dashboard.custom.SetDashboardUseCase;
import com.prilenia.uipro.batterymanagement.BatteryManagementFragment;
import com.prilenia.uipro.batterymanagement.BatteryManagementFragmentMembersInjector;
import com.prilenia.uipro.batterymanagement.BatteryManagementViewModel;
import com.prilenia.uipro.batterymanagement.BatteryManagementViewModelProvider;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import java.util.Collections;

/**
 * The app component, wired by hand from the modules in ui8.di.providers (what Dagger would
 * generate from them). Built once by ComponentHolder.initialize. The repositories, the event bus,
 * the schedulers and the hub request manager are kept for the life of the component, so every
 * screen shares them; the rest is created for each injection. The three sub-injectors share the
 * component's objects and add their own module's (WizardModule, AppModule).
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * The application is what every view model constructor here receives, and what
     * ConnectionDoneViewModel gets in its field; no view model is given the plain context.
     */
    private final Application application;
    /**
     * Goes to the objects built over Android services: the settings store, the HTTP scene mapper,
     * the Wi-Fi and network monitors, the analytics tracker and resource lookup, each
     * ResourceProvider and each AccountHolder.
     */
    private final Context context;
    /**
     * The same Resources object goes, unchanged, to every presenter, fragment and view model that
     * asks for it; no other Resources is made here.
     */
    private final Resources resources;

    /**
     * The modules are made once with the component and never replaced, so anything a module keeps
     * lives as long as the component. This one supplies the analytics tracker, cached below, and
     * the resource lookup, made anew on each call.
     */
    private final ContextModule contextModule = new ContextModule();
    /**
     * The only source of the schedulers; its result is cached in appRxSchedulers and reused by
     * nearly every other method.
     */
    private final SchedulersModule schedulersModule = new SchedulersModule();
    /**
     * Supplies the event bus, the settings store behind the location store, the fixed persister
     * the dashboard screens and service repository use, and the rest data source of the Wi-Fi
     * wizard.
     */
    private final AppModule2 appModule2 = new AppModule2();
    /**
     * Supplies the request manager and the objects built straight on it: hub device requests, the
     * hub repository, the house mode repository, the room store, the scene fetcher, the pin code
     * dispatcher and the Wi-Fi wizard's rest data source.
     */
    private final NmaModule nmaModule = new NmaModule();
    /**
     * Supplies the location store, which is cached, and the unit interactor and unit disconnector,
     * which are made per call.
     */
    private final RepositoryModule repositoryModule = new RepositoryModule();
    /**
     * Supplies most repositories, both the combined device, unit, room, scene and pin code ones
     * and the parts each combines.
     */
    private final RepositoryModule2 repositoryModule2 = new RepositoryModule2();
    /**
     * Used only for the location interactor of the setup-location component.
     */
    private final UnitDataModule unitDataModule = new UnitDataModule();
    /**
     * Used only for the hub info provider the unit repository is built with.
     */
    private final ControllerModule controllerModule = new ControllerModule();
    /**
     * Supplies the Wi-Fi monitor and the two connection update publishers the network monitor
     * takes.
     */
    private final ConnectionUpdatesModule connectionUpdatesModule = new ConnectionUpdatesModule();

    /**
     * Cache fields: each stays null until its method below first runs and is never reset
     * afterwards, so an object built once keeps, for the component's whole life, the dependencies
     * it was first given.
     */
    private AppRxSchedulers appRxSchedulers;
    private BroadcastRepository broadcastRepository;
    private ControllerLocationStore controllerLocationStore;
    private NmaRequestManager nmaRequestManager;
    private HubDeviceRequests hubDeviceRequests;
    private HubRepository hubRepository;
    private HouseModeRepositoryImpl houseModeRepositoryImpl;
    private RoomRepositoryImpl roomRepositoryImpl;
    /**
     * Two DeviceRepository types sit side by side, this hub one from the nma package and the
     * domain one below, so both are written with full names.
     */
    private com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository nmaDeviceRepository;
    private SceneRepositoryImpl sceneRepositoryImpl;
    private com.lordemex.domain.repositories.base.DeviceRepository deviceRepository;
    private com.lordemex.domain.repositories.base.UnitRepository unitRepository;
    private com.lordemex.domain.repositories.base.RoomRepository roomRepository;
    private com.lordemex.domain.repositories.base.SceneRepository sceneRepository;
    private com.lordemex.domain.repositories.base.PinCodeRepository pinCodeRepository;
    private WifiConnectionMonitor wifiConnectionMonitor;
    private AnalyticsTracker analyticsTracker;
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    /**
     * Reached only through builder(); the three arguments are kept as given.
     */
    private AppComponentImpl(Application application, Context context, Resources resources) {
        this.application = application;
        this.context = context;
        this.resources = resources;
    }

    public static AppComponent.Builder builder() {
        // The builder is the constructor itself, so AppComponent.Builder has a single method
        // taking an Application, a Context and Resources in that order. Each call makes a separate
        // component with empty caches, and the cached objects of two components are separate.
        return AppComponentImpl::new;
    }

    // Objects kept for the life of the component

    private AppRxSchedulers appRxSchedulers() {
        // The first call builds the schedulers and every later call returns them. Nearly every
        // other method reaches this one, directly or through a repository. For example, a first
        // inject(RoomFragment) calls roomRepository(), whose nmaRequestManager() argument calls
        // this method, so the schedulers, then the request manager, then the room facade, then the
        // event bus are built in that order.
        if (appRxSchedulers == null) {
            appRxSchedulers = schedulersModule.provideRxSchedulers();
        }
        return appRxSchedulers;
    }

    private BroadcastRepository broadcastRepository() {
        if (broadcastRepository == null) {
            // One event bus for the component: the hub repositories, the wizard interactor, smart
            // start view models and many presenters and views all get this instance, so anything
            // published through it is seen by every one of them that listens.
            broadcastRepository = appModule2.provideBroadcastApp();
        }
        return broadcastRepository;
    }

    private ControllerLocationStore controllerLocationStore() {
        if (controllerLocationStore == null) {
            // The settings store exists only inside the location store; it isn't cached on its own
            // and no other method builds one.
            SharedPrefsDataSource settings = appModule2.provideSettingsStore(context);
            controllerLocationStore = repositoryModule.provideLocalPrefsRepository(settings);
        }
        return controllerLocationStore;
    }

    private NmaRequestManager nmaRequestManager() {
        if (nmaRequestManager == null) {
            // Hub device requests, the hub repository, house modes, both room stores, the scene
            // fetcher, pin codes, provisioning and the wizard data source are all built on this
            // one manager, so requests from any of them go through it. The first call also builds
            // the schedulers it needs.
            nmaRequestManager = nmaModule.provideNmaRequestManager(appRxSchedulers());
        }
        return nmaRequestManager;
    }

    private HubDeviceRequests hubDeviceRequests() {
        if (hubDeviceRequests == null) {
            // First call chain: hubDeviceRequests() → nmaRequestManager() → appRxSchedulers(),
            // each built only if still null. The result serves the hub device repository and the
            // hub pin code repository.
            hubDeviceRequests = nmaModule.provideNmaClient(nmaRequestManager());
        }
        return hubDeviceRequests;
    }

    private HubRepository hubRepository() {
        if (hubRepository == null) {
            // Joins the saved controller locations with the request manager; the unit repository,
            // the hub device repository, the location interactor and the battery management view
            // model all read through this one instance.
            hubRepository = nmaModule.provideAccountNmaSource(controllerLocationStore(), nmaRequestManager());
        }
        return hubRepository;
    }

    private HouseModeRepositoryImpl houseModeRepositoryImpl() {
        if (houseModeRepositoryImpl == null) {
            // The same instance backs every preset mode interactor, the house mode controller and
            // getDataComponent, so all of them work on one hub house mode repository.
            houseModeRepositoryImpl = nmaModule.provideNmaRepository(nmaRequestManager(), broadcastRepository());
        }
        return houseModeRepositoryImpl;
    }

    /**
     * The hub rooms over the hub room data source (NmaModule.provideNmaStore).
     */
    private RoomRepositoryImpl roomRepositoryImpl() {
        if (roomRepositoryImpl == null) {
            // provideNmaStore is called here and again in roomRepository(); the hub room
            // repository and the room facade share a store only if NmaModule hands back the same
            // one. Only the hub device and hub scene repositories use this instance.
            roomRepositoryImpl = repositoryModule2.provideRoomsRepository(nmaModule.provideNmaStore(nmaRequestManager()));
        }
        return roomRepositoryImpl;
    }

    private com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository nmaDeviceRepository() {
        if (nmaDeviceRepository == null) {
            // On first call this builds, if still missing and in argument order, hub device
            // requests, the hub repository, the hub room repository, the event bus and the
            // schedulers. The combined device repository, the hub scene repository, the
            // wizard-free parameter screens' view models and ParameterViewFactory all use this
            // instance.
            nmaDeviceRepository = repositoryModule2.provideNmaDeviceRepository(hubDeviceRequests(), hubRepository(),
                    roomRepositoryImpl(), broadcastRepository(), appRxSchedulers());
        }
        return nmaDeviceRepository;
    }

    private SceneRepositoryImpl sceneRepositoryImpl() {
        if (sceneRepositoryImpl == null) {
            // One TimeMapping goes to both the HTTP scene mapper and the hub trigger mapper, so
            // both use the same instance; none of these mappers is cached apart from the
            // repository that holds them.
            TimeMapping timeMapping = new TimeMapping();
            SceneEventMapper sceneEventMapper = new SceneEventMapper(new HttpSceneMapper(context, timeMapping), new SceneActionMapper2());
            HubSceneMapper hubSceneMapper = new HubSceneMapper(new SceneActionMapper(), new SceneTriggerMapper(timeMapping), appRxSchedulers());
            // The fetcher comes from a fresh provideNmaFetcher call over the shared manager; the
            // hub device and room repositories passed with it are the cached ones.
            sceneRepositoryImpl = repositoryModule2.provideNmaSceneRepository(sceneEventMapper, hubSceneMapper,
                    nmaModule.provideNmaFetcher(nmaRequestManager()), nmaDeviceRepository(), roomRepositoryImpl(), broadcastRepository());
        }
        return sceneRepositoryImpl;
    }

    private com.lordemex.domain.repositories.base.DeviceRepository deviceRepository() {
        if (deviceRepository == null) {
            // Combines a new DeviceMmsDataSource, the hub device repository and a cloud device
            // repository made right here. Since this body runs once per component, each part
            // exists once in it, and every screen injected with a device repository sees the same
            // combined one.
            deviceRepository = repositoryModule2.provideDeviceRepository(new DeviceMmsDataSource(), nmaDeviceRepository(),
                    repositoryModule2.provideCloudDeviceRepository(appRxSchedulers()), appRxSchedulers());
        }
        return deviceRepository;
    }

    private com.lordemex.domain.repositories.base.UnitRepository unitRepository() {
        if (unitRepository == null) {
            // Built, in argument order, from its own controllersRepository() call, the schedulers,
            // the hub repository with the location store and request manager behind it, and a hub
            // info provider over the schedulers. Because this result is cached while
            // controllersRepository() is not, the controllers repository inside it and the ones
            // unitInteractor() passes later may be different objects.
            unitRepository = repositoryModule2.provideUnitRepo(controllersRepository(), appRxSchedulers(), hubRepository(),
                    controllerModule.provideHubInfoProvider(appRxSchedulers()));
        }
        return unitRepository;
    }

    private com.lordemex.domain.repositories.base.RoomRepository roomRepository() {
        if (roomRepository == null) {
            // Wraps its own provideNmaStore result and a new DeviceUseCases. The room fragment,
            // room selection, device setup, smart start setup, Template3Presenter,
            // TestCameraPresenter and DeviceRoomItemLayout all read through this one facade.
            roomRepository = repositoryModule2.provideUnitRepositoryFacade(nmaModule.provideNmaStore(nmaRequestManager()),
                    new DeviceUseCases(), appRxSchedulers());
        }
        return roomRepository;
    }

    private com.lordemex.domain.repositories.base.SceneRepository sceneRepository() {
        if (sceneRepository == null) {
            // The facade over the hub scene repository plus MMS and cloud scene repositories made
            // here; getDomainComponent returns the same hub scene repository that sits inside it.
            sceneRepository = repositoryModule2.provideSceneRepositoryFacade(sceneRepositoryImpl(),
                    repositoryModule2.provideMmsSceneRepository(), repositoryModule2.provideCloudSceneRepository(), appRxSchedulers());
        }
        return sceneRepository;
    }

    /**
     * Pin codes on the hub (NmaModule.provideNmaDispatcher) or on a legacy controller.
     */
    private com.lordemex.domain.repositories.base.PinCodeRepository pinCodeRepository() {
        if (pinCodeRepository == null) {
            // The hub side is built from a dispatcher over the shared manager plus the shared hub
            // device requests; the legacy side wraps a new PinCodeRepository of its own. The pin
            // code presenters and the restriction dialog all get this one combined repository.
            pinCodeRepository = repositoryModule2.providePinCodeRepository(
                    repositoryModule2.providePinCodeNmaRepository(nmaModule.provideNmaDispatcher(nmaRequestManager()), hubDeviceRequests()),
                    new com.prilenia.ui8.devicerepo.PinCodeRepository(new com.prilenia.ui.pincode.PinCodeRepository()));
        }
        return pinCodeRepository;
    }

    private WifiConnectionMonitor wifiConnectionMonitor() {
        if (wifiConnectionMonitor == null) {
            // Built once, with its own provideNetworkConnectionUpdates call; networkMonitor()
            // makes a second call, so the two monitors share an update source only if the module
            // returns the same one. The add-controller fragment, its Wi-Fi view models and the
            // wizard's rest data source all take this monitor.
            wifiConnectionMonitor = connectionUpdatesModule.provideConnectivityMonitor(context, appRxSchedulers(),
                    connectionUpdatesModule.provideNetworkConnectionUpdates());
        }
        return wifiConnectionMonitor;
    }

    private AnalyticsTracker analyticsTracker() {
        if (analyticsTracker == null) {
            // The one tracker is injected under many field names: navigator, screen tracker,
            // analytics, view and analytics manager. It also goes into each preset mode
            // interactor.
            analyticsTracker = contextModule.provideContextStorage(context);
        }
        return analyticsTracker;
    }

    // Objects created for each injection

    private ControllersRepository controllersRepository() {
        // Not cached: each call asks the module again, so whether callers share one controllers
        // repository is up to provideControllersRepository.
        return repositoryModule2.provideControllersRepository();
    }

    private UnitInteractor unitInteractor() {
        // A new interactor per call over the cached unit repository; the application, the
        // controller list presenter and SplashActivity each get their own.
        return repositoryModule.provideControllerUseCase(unitRepository(), controllersRepository());
    }

    private UnitDisconnector unitDisconnector() {
        // A new disconnector per call over the cached unit repository. It is what the controller
        // list presenter, SideMenuController's logout request and RestrictionsDialogFragment's
        // presenter receive.
        return repositoryModule.provideUnitUseCase(appRxSchedulers(), unitRepository());
    }

    private NetworkMonitor networkMonitor() {
        // A new monitor per call, built on the instance AppForegroundState.getInstance() returns
        // and on two connection update publishers; the application receives it as its app
        // initializer.
        return new NetworkMonitor(context, AppForegroundState.getInstance(),
                connectionUpdatesModule.provideNetworkConnectionUpdates(),
                connectionUpdatesModule.provideInternetConnectionUpdatesPublisher());
    }

    /**
     * The screens that inject themselves through dagger-android (AndroidInjection in InjectableActivity,
     * AndroidSupportInjection in DaggerFragment), each with the factory of its subcomponent. The same
     * injector serves the application and, as their androidInjector, the activities and fragments,
     * so a fragment finds its injector through its activity.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        if (dispatchingAndroidInjector == null) {
            // Keyed by class. dagger-android looks the injector up by the instance's own class, so
            // a subclass of a listed screen has no entry.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
            // Each entry is a Provider whose get returns a subcomponent builder written as a
            // lambda. That builder ignores the instance it is given and returns this::inject, the
            // private overload for the entry's class, so injecting a DiscoveredDevicesActivity
            // runs inject(DiscoveredDevicesActivity) below. A screen added to the map needs a
            // matching overload.
            injectors.put(DiscoveredDevicesActivity.class, () -> (DiscoveredDevicesActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(DeviceSetupActivity.class, () -> (DeviceSetupActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(SetupSecondaryDeviceActivity.class, () -> (SetupSecondaryDeviceActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(AddEzloControllerActivity.class, () -> (AddEzloControllerActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(SmartStartActivity.class, () -> (SmartStartActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(DeviceDetailsActivity.class, () -> (DeviceDetailsActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(DeviceReadyActivity.class, () -> (DeviceReadyActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(SmartStartListFragment.class, () -> (SmartStartListFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(ManualCodeFragment.class, () -> (ManualCodeFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(MoreDevicesFragment.class, () -> (MoreDevicesFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(ScanFragment.class, () -> (ScanFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(SetupDeviceFragment.class, () -> (SetupDeviceFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(ConnectionSecurityFragment.class, () -> (ConnectionSecurityFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(DevicesFragment.class, () -> (DevicesFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(BatteryManagementFragment.class, () -> (BatteryManagementFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(SceneDetailsActivity.class, () -> (SceneDetailsActivitySubcomponent.Builder) instance -> this::inject);
            // The fragment is listed with SceneDetailsTargetSubcomponent, a builder not named
            // after it; the entry works like the others.
            injectors.put(SceneDetailsFragment.class, () -> (SceneDetailsTargetSubcomponent.Builder) instance -> this::inject);
            injectors.put(CustomDashboardFragment.class, () -> (CustomDashboardFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(SelectDashboardFragment.class, () -> (SelectDashboardFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(CreateAccountActivity.class, () -> (CreateAccountActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(BillingPlansActivity.class, () -> (BillingPlansActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(BillingDescriptionActivity.class, () -> (BillingDescriptionActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(BillingCompleteActivity.class, () -> (BillingCompleteActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(ZwaveSettingsActivity.class, () -> (ZwaveSettingsActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(DefaultParameterDetailsActivity.class, () -> (DefaultParameterDetailsActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(EditCustomParameterActivity.class, () -> (EditCustomParameterActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(RediscoverDeviceActivity.class, () -> (RediscoverDeviceActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(DataSizeActivity.class, () -> (DataSizeActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(ParameterDisplayFormatActivity.class, () -> (ParameterDisplayFormatActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(StatusInfoActivity.class, () -> (StatusInfoActivitySubcomponent.Builder) instance -> this::inject);
            // This dialog and BatteryManagementActivity have inject overloads that do nothing;
            // their entries still let the dagger-android lookup find them.
            injectors.put(BatteryInfoDialog.class, () -> (BatteryInfoDialogSubcomponent.Builder) instance -> this::inject);
            injectors.put(BatteryManagementActivity.class, () -> (BatteryManagementActivitySubcomponent.Builder) instance -> this::inject);
            injectors.put(DeviceControlsDialogFragment.class, () -> (DeviceControlsDialogFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(RoomSelectContentFragment.class, () -> (RoomSelectContentFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(SceneActivationFragment.class, () -> (SceneActivationFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(SceneActivationGroupFragment.class, () -> (SceneActivationGroupFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(SceneControlsDialog.class, () -> (SceneControlsDialogSubcomponent.Builder) instance -> this::inject);
            injectors.put(SceneDeviceActionFragment.class, () -> (SceneDeviceActionFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(SceneDeviceSelectionFragment.class, () -> (SceneDeviceSelectionFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(SceneEventTypeSelectionFragment.class, () -> (SceneEventTypeSelectionFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(SceneHouseModeActionFragment.class, () -> (SceneHouseModeActionFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(ScheduleFragment.class, () -> (ScheduleFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(SelectHouseModesFragment.class, () -> (SelectHouseModesFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(SelectNameFragment.class, () -> (SelectNameFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(SelectRelationTypeFragment.class, () -> (SelectRelationTypeFragmentSubcomponent.Builder) instance -> this::inject);
            injectors.put(SelectUsersFragment.class, () -> (SelectUsersFragmentSubcomponent.Builder) instance -> this::inject);
            // The second map, for injectors keyed by class name, is empty, so lookup rests on the
            // class keys alone. The dispatcher is built on first call and then reused for the
            // application and every listed screen.
            dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
        }
        return dispatchingAndroidInjector;
    }

    private ProvisioningRepository provisioningRepository() {
        // Not cached: each call builds a provisioning repository over the shared manager. The
        // smart start list, more-devices, scan, setup and security view models get one per use
        // case they are built with.
        return repositoryModule2.provideHubRepository(nmaRequestManager());
    }

    private void inject(DevicesFragment instance) {
        // Most screens in the map first get this same dispatcher as their own androidInjector:
        // fragments through DaggerFragment_MembersInjector, activities through
        // InjectableActivityMembersInjector and the two dialog fragments through
        // InjectableFragmentMembersInjector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // The factory receives a supplier, not a view model: deviceRepository() and
        // appRxSchedulers() run only when the supplier does, and each run builds a new
        // DevicesViewModel. How often it runs is up to DevicesViewModelFactory.
        DevicesFragmentMembersInjector.injectViewModel(instance, new DevicesViewModelFactory(() -> new DevicesViewModel(application, deviceRepository(), appRxSchedulers())));
    }

    private void inject(CustomDashboardFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // The dashboard data use case and SceneOperation get the same cached scene repository.
        // provideFixedPersister and userRestrictionsUseCase() are called again for each view model
        // the supplier builds.
        CustomDashboardFragment_MembersInjector.injectViewModelFactory(instance, new com.prilenia.uipro.customdashboard.home.DashboardViewModelFactory(() -> CustomDashboardViewModel_Factory.newInstance(application,
                new GetDashboardDataUseCase(sceneRepository(), deviceRepository(), appRxSchedulers()), new SceneOperation(sceneRepository(), appRxSchedulers()),
                userRestrictionsUseCase(), appModule2.provideFixedPersister())));
    }

    private void inject(SelectDashboardFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // The three use cases are new for each view model and share only the cached schedulers;
        // the persister comes from the same module method the custom dashboard uses.
        SelectDashboardFragment_MembersInjector.injectViewModelFactory(instance, new DashboardSelectionViewModelFactory(() -> new DashboardSelectionViewModel(application,
                new DashboardListUseCase(appRxSchedulers()), new SetDashboardUseCase(appRxSchedulers()), new BounceSetUseCase(appRxSchedulers()),
                appModule2.provideFixedPersister())));
    }

    private void inject(BatteryManagementFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // Battery management reads the hub repository directly rather than the combined device
        // repository.
        BatteryManagementFragmentMembersInjector.injectViewModelFactory(instance, new BatteryManagementViewModelProvider(
                () -> new BatteryManagementViewModel(application, hubRepository())));
    }

    /**
     * Shared by the scene details activity and fragment. Each call returns a new factory, so the
     * two screens hold separate factories whose view models still use the same cached
     * repositories, each with a new SceneInteractor, GetGlobalScene and restrictions use case.
     */
    private SceneDetailsViewModelFactory sceneDetailsViewModelFactory() {
        return new SceneDetailsViewModelFactory(() -> new SceneDetailsViewModel(application, deviceRepository(), unitRepository(),
                sceneInteractor(), new GetGlobalScene(), userRestrictionsUseCase()));
    }

    private void inject(SceneDetailsActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        SceneDetailsActivityInjector.injectViewModelFactory(instance, sceneDetailsViewModelFactory());
    }

    private void inject(SceneDetailsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        SceneDetailsFragmentInjector.injectViewModelFactory(instance, sceneDetailsViewModelFactory());
    }

    private void inject(CreateAccountActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // The account and billing-plan view models take only the application, so injecting them
        // reaches no repository.
        CreateAccountActivityInjector.injectViewModelFactory(instance, new CreateAccountViewModelFactory(() -> new CreateAccountViewModel(application)));
    }

    private void inject(BillingPlansActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        BillingPlansActivityInjector.injectViewModelFactory(instance, new BillingPlansViewModelFactory(() -> new BillingPlansViewModel(application)));
    }

    private void inject(BillingDescriptionActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        BillingDescriptionActivityMembersInjector.injectViewModelFactory(instance, new BillingDescriptionViewModelProvider(
                () -> new BillingDescriptionViewModel(application, userRestrictionsUseCase(), new SubscriptionUpdater())));
    }

    private void inject(BillingCompleteActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        BillingCompleteActivityMembersInjector.injectViewModelFactory(instance, new BillingCompleteViewModelProvider(() -> new BillingCompleteViewModel(application)));
    }

    private void inject(ZwaveSettingsActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // The parameter screens here and in the next three overloads read the hub device
        // repository itself, not the combined device repository the other screens use.
        ZwaveSettingsActivity_MembersInjector.injectViewModelFactory(instance, new ZwaveSettingsViewModelFactory(() -> new ZwaveSettingsViewModel(application, nmaDeviceRepository())));
    }

    private void inject(DefaultParameterDetailsActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        DefaultParameterDetailsActivityMembersInjector.injectViewModelProvider(instance, new DefaultParameterDetailsViewModelProvider(
                () -> new DefaultParameterDetailsViewModel(application, nmaDeviceRepository())));
    }

    private void inject(EditCustomParameterActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        EditCustomParameterActivityMembersInjector.injectViewModelProvider(instance, new EditCustomParameterViewModelProvider(() -> new ParameterEditViewModel(application, nmaDeviceRepository())));
    }

    private void inject(RediscoverDeviceActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // Unlike the other parameter screens, rediscovery also gets the shared event bus.
        RediscoverDeviceActivityMembersInjector.injectViewModelProvider(instance, new RediscoverDeviceViewModelProvider(
                () -> new RediscoverDeviceViewModel(application, nmaDeviceRepository(), broadcastRepository())));
    }

    private void inject(DataSizeActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // The data size, display format and status info view models take only the application.
        DataSizeActivityMembersInjector.injectViewModelProvider(instance, new DataSizeViewModelProvider(() -> new DataSizeViewModel(application)));
    }

    private void inject(ParameterDisplayFormatActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        ParameterDisplayFormatMembersInjector.injectViewModelFactory(instance, new ParameterDisplayFormatViewModelProvider(() -> new ParameterDisplayFormatViewModel(application)));
    }

    private void inject(StatusInfoActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        StatusInfoMembersInjector.injectViewModelFactory(instance, new StatusInfoViewModelProvider(() -> new StatusInfoViewModel(application)));
    }

    private void inject(DiscoveredDevicesActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // The discovered devices, controller-adding, smart start, device ready and manual code
        // view models take only the application; their injection reaches no repository.
        DiscoveredDevicesActivityInjector.injectViewModelFactory(instance, new DiscoveredDevicesViewModelFactory(() -> new DiscoveredDevicesViewModel(application)));
    }

    private void inject(DeviceSetupActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        DeviceSetupActivityInjector.injectViewModelFactory(instance, new DeviceSetupViewModelFactory(() -> new DeviceSetupViewModel(application, roomRepository())));
    }

    private void inject(SetupSecondaryDeviceActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // Two SetupDeviceViewModel classes exist, one under learningmode.setupdevice and one under
        // smartstart.setup, so the name is spelled out in full.
        SetupDeviceActivityInjector.injectViewModelFactory(instance, new SetupDeviceViewModelFactory(
                () -> new com.prilenia.uipro.learningmode.setupdevice.SetupDeviceViewModel(application, roomRepository(), deviceRepository())));
    }

    private void inject(AddEzloControllerActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        AddEzloControllerActivityMembersInjector.injectViewModelFactory(instance, new AddEzloControllerViewModelFactory(() -> new AddEzloControllerViewModel(application)));
    }

    private void inject(SmartStartActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        SmartStartActivityMembersInjector.injectViewModelProvider(instance, new SmartStartViewModelProvider(() -> new SmartStartViewModel(application)));
    }

    private void inject(DeviceDetailsActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // A new ResourceProvider over the shared context for each view model.
        DeviceDetailsActivityMembersInjector.injectViewModelProvider(instance, new DeviceDetailsViewModelProvider(() -> new DeviceDetailsViewModel(application, new ResourceProvider(context))));
    }

    private void inject(DeviceReadyActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        DeviceReadyActivityMembersInjector.injectViewModelProvider(instance, new DeviceReadyViewModelProvider(() -> new DeviceReadyViewModel(application)));
    }

    private void inject(SmartStartListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // provisioningRepository() is called twice here, once for the DSK use case and once for
        // the provisioning use case, so the two hold separate repositories unless the module
        // returns one object.
        SmartStartListFragmentMembersInjector.injectViewModelProvider(instance, new SmartStartListViewModelProvider(() -> new SmartStartListViewModel(application,
                new ResourceProvider(context), new SmartStartDskUseCase(provisioningRepository()), new SmartStartProvisioningUseCase(provisioningRepository()), broadcastRepository())));
    }

    private void inject(ManualCodeFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        ManualCodeFragmentMembersInjector.injectViewModelProvider(instance, new ManualCodeViewModelProvider(() -> new ManualCodeViewModel(application)));
    }

    private void inject(MoreDevicesFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // The more-devices view model gets one provisioning repository, inside its DSK use case,
        // and the shared event bus.
        MoreDevicesFragmentMembersInjector.injectViewModelFactory(instance, new MoreDevicesViewModelProvider(
                () -> new SmartStartMoreViewModel(application, new SmartStartDskUseCase(provisioningRepository()), broadcastRepository())));
    }

    private void inject(ScanFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // Two QrCodeValidator objects are made: one inside DeviceCodeUseCase and one passed to the
        // view model directly.
        ScanFragmentMembersInjector.injectViewModelFactory(instance, new ScanViewModelFactory(() -> new ScanViewModel(application,
                new DeviceCodeUseCase(new QrCodeValidator()), new SmartStartProvisioningUseCase(provisioningRepository()), new QrCodeValidator(), appRxSchedulers())));
    }

    private void inject(SetupDeviceFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // The factory is written straight into the public field, and the full name picks the smart
        // start SetupDeviceViewModel over the learning mode one.
        instance.viewModelFactory = new SetupDeviceViewModelLazy(() -> new com.prilenia.uipro.smartstart.setup.SetupDeviceViewModel(application,
                new DeviceListUseCase(deviceRepository()), new RoomsUseCase(roomRepository()), new SmartStartProvisioningUseCase(provisioningRepository())));
    }

    private void inject(ConnectionSecurityFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // Set straight on the field, like the setup fragment's factory.
        instance.viewModelFactory = new ConnectionSecurityViewModelLazy(
                () -> new SmartStartSecurityViewModel(application, new AddProvisioningUseCase(provisioningRepository()), broadcastRepository()));
    }

    /**
     * The dialog has an entry in the dispatch map, but not even its androidInjector is set.
     */
    private void inject(BatteryInfoDialog instance) {
        // The dialog has no injected members.
    }

    private void inject(BatteryManagementActivity instance) {
        // The activity has no injected members; its fragment injects itself.
    }

    private void inject(DeviceControlsDialogFragment instance) {
        // Both dialog fragments take the dispatcher through InjectableFragmentMembersInjector;
        // this one then has its factory set on the field, the scene dialog through its own
        // injector.
        InjectableFragmentMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        instance.viewModelFactory = new DeviceControlsViewModelFactory(() -> new DeviceControlsViewModel(application, deviceRepository()));
    }

    private void inject(SceneControlsDialog instance) {
        InjectableFragmentMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        SceneDetailViewModelInjector.injectViewModel(instance, new SceneDetailViewModelFactory(() -> new SceneDetailViewModel(application, sceneRepository(), appRxSchedulers())));
    }

    private void inject(RoomSelectContentFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        ContentFragmentInjector.inject(instance, new RoomSelectViewModelFactory(() -> new RoomSelectViewModel(application, roomRepository())));
    }

    private void inject(SceneActivationFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // The activation, activation group and device selection view models all read the combined
        // device repository.
        SceneActivationFragmentMembersInjector.injectViewModelFactory(instance, new SceneActivationViewModelFactory(() -> new DeviceActivationViewModel(application, deviceRepository())));
    }

    private void inject(SceneActivationGroupFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        SceneActivationGroupFragmentInjector.injectFragment(instance, new SceneActivationGroupViewModelFactory(() -> new SceneActivationGroupViewModel(application, deviceRepository())));
    }

    private void inject(SceneDeviceActionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // This editor view model and the event type, house mode action and user selection ones
        // take only the application.
        SceneDeviceActionFragment_MembersInjector.injectViewModelFactory(instance, new SceneDeviceActionViewModelFactory(() -> new SceneDeviceActionViewModel(application)));
    }

    private void inject(SceneDeviceSelectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        SceneDeviceSelectionFragment_MembersInjector.injectViewModel(instance, new SceneDeviceSelectionViewModelProvider(() -> new DeviceSelectionViewModel(application, deviceRepository())));
    }

    private void inject(SceneEventTypeSelectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        SceneEventTypeSelectionFragmentInjector.injectViewModelFactory(instance, new SceneEventViewModelProvider(() -> new SceneEventViewModel(application)));
    }

    private void inject(SceneHouseModeActionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        SceneHouseModeActionFragmentMembersInjector.injectViewModelProvider(instance, new SceneHouseModeActionViewModelProvider(() -> new SceneHouseModeActionViewModel(application)));
    }

    private void inject(ScheduleFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        // The schedule trigger view model takes the unit repository, not the scene repository.
        ScheduleFragmentInjector.injectFragment(instance, new ScheduleViewModelFactory(() -> new ScheduleTriggerViewModel(application, unitRepository())));
    }

    private void inject(SelectUsersFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        SelectUsersFragment_MembersInjector.injectViewModelFactory(instance, new SelectUsersViewModelProvider(() -> new SelectUsersViewModel(application)));
    }

    private void inject(SelectHouseModesFragment instance) {
        // This fragment and the next two get only the dispatcher; no view model factory is set for
        // them here.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
    }

    private void inject(SelectNameFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
    }

    private void inject(SelectRelationTypeFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
    }

    private ResourceIdLookup resourceIdLookup() {
        // A new lookup per call from the shared context; only DeviceLabelComponent receives it, as
        // resourceUtils.
        return contextModule.providePreferenceStorage(context);
    }

    private ServiceRepository serviceRepository() {
        // A new service repository per call over the shared schedulers and the fixed persister;
        // only DashboardViewModelFactory receives it, as its account repository.
        return repositoryModule2.provideSettingsRepository(appRxSchedulers(), appModule2.provideFixedPersister());
    }

    private SceneInteractor sceneInteractor() {
        // Built directly rather than through a module: a new interactor over the cached scene
        // facade on each call, for the scene details view models and SceneStepFragment.
        return new SceneInteractor(sceneRepository(), appRxSchedulers());
    }

    private PresetModeInteractor presetModeInteractor() {
        // Each call wraps the cached hub house mode repository and a new legacy
        // HouseModeRepository in a new interactor, so the preset modes fragment and each preset
        // mode view get their own interactor over the same hub repository.
        return new PresetModeInteractor(repositoryModule2.provideHouseModeRepository(houseModeRepositoryImpl(),
                new com.prilenia.ui.pincode.HouseModeRepository(appRxSchedulers()), appRxSchedulers(), analyticsTracker()));
    }

    private HouseModeController houseModeController() {
        // Pairs the same two house mode repositories as presetModeInteractor, combined through
        // provideSceneRepository and with no tracker; only DashboardViewModelFactory receives it.
        return new HouseModeController(repositoryModule2.provideSceneRepository(houseModeRepositoryImpl(), new com.prilenia.ui.pincode.HouseModeRepository(appRxSchedulers())));
    }

    private UserRestrictionsUseCase userRestrictionsUseCase() {
        // A new use case per call, so each caller holds its own.
        return new UserRestrictionsUseCase();
    }

    private LocationInteractor locationInteractor() {
        // A new interactor per call from the hub repository and the location store; only the
        // setup-location component uses it.
        return unitDataModule.provideLocationInteractor(hubRepository(), controllerLocationStore());
    }

    // Sub-injectors

    @Override
    public AddControllerInjector createAddControllerComponent(AppModule module) {
        // Each call returns a new component with its own cached Wi-Fi credentials. The Wi-Fi
        // points view model and the password view model share one choice only when both are
        // injected through the same returned injector; a caller that asks for a new one midway
        // starts with empty credentials.
        return new AddControllerComponent(module);
    }

    @Override
    public LearningModeInjector createLearningModeComponent(WizardModule module) {
        // Each call returns a new component whose wizard interactor is built on its first use;
        // screens injected through different returned injectors get different interactors.
        return new LearningModeComponent(module);
    }

    @Override
    public SetupLocationInjector createSetupLocationComponent() {
        // The setup-location component holds no state, so a new one per call changes nothing for
        // its caller.
        return new SetupLocationComponent();
    }

    // Accessors

    @Override
    public HouseModeRepositoryImpl getDataComponent() {
        // Returns the cached hub house mode repository, the same instance the preset mode
        // interactors and the house mode controller wrap.
        return houseModeRepositoryImpl();
    }

    @Override
    public SceneRepositoryImpl getDomainComponent() {
        // Returns the cached hub scene repository, the one inside the scene facade that screens
        // get.
        return sceneRepositoryImpl();
    }

    @Override
    public com.lordemex.domain.repositories.base.DeviceRepository getRepository() {
        // The combined device repository, the same instance injected screens receive.
        return deviceRepository();
    }

    // Injection

    @Override
    public void inject(HomeAutomationApplication instance) {
        // Injecting the application builds, if still missing, the dispatcher and, through
        // unitInteractor(), the unit repository with the hub repository, location store, request
        // manager and schedulers behind it; the network monitor is new.
        ApplicationMembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjector());
        ApplicationMembersInjector.injectAppInitializer(instance, networkMonitor());
        ApplicationMembersInjector.injectSelectUnitInteractor(instance, unitInteractor());
    }

    @Override
    public void inject(MenuFragment instance) {
        // The menu, alerts, categories, device wizard and tech support screens all get this one
        // cached unit repository.
        MenuFragmentMembersInjector.injectUnitRepository(instance, unitRepository());
    }

    @Override
    public void inject(RoomFragment instance) {
        RoomFragment_MembersInjector.injectRoomRepository(instance, roomRepository());
        RoomFragment_MembersInjector.injectEventBus(instance, broadcastRepository());
    }

    @Override
    public void inject(BaseContractActivity instance) {
        BaseContractActivity_MembersInjector.injectBroadcastApp(instance, broadcastRepository());
        BaseContractActivity_MembersInjector.injectUnitRepository(instance, unitRepository());
    }

    @Override
    public void inject(DashboardContentFragment instance) {
        DashboardContentFragmentMembersInjector.injectDeviceRepository(instance, deviceRepository());
        DashboardContentFragmentMembersInjector.injectSceneRepository(instance, sceneRepository());
        DashboardContentFragmentMembersInjector.injectEventBus(instance, broadcastRepository());
    }

    @Override
    public void inject(VoiceAssistantsPresenterImpl instance) {
        // A fresh restrictions use case, not shared with the scene or dashboard screens.
        VoiceAssistantsPresenterImpl_MembersInjector.injectUserRestrictionsUseCase(instance, userRestrictionsUseCase());
    }

    @Override
    public void inject(VoiceEnrollmentPresenter instance) {
        // Written straight into the presenter's field; no separate injector class is used.
        instance.deviceRepository = deviceRepository();
    }

    @Override
    public void inject(ConfigureDashboardViewModelFactory instance) {
        ConfigureDashboardViewModelFactoryMembersInjector.injectRxSchedulers(instance, appRxSchedulers());
    }

    @Override
    public void inject(UserDetailsPresenter instance) {
        // The analytics tracker goes into the field named navigator.
        UserDetailsPresenter_MembersInjector.injectNavigator(instance, analyticsTracker());
    }

    @Override
    public void inject(CamerasFragment instance) {
        CamerasFragment_MembersInjector.injectDeviceRepository(instance, deviceRepository());
    }

    @Override
    public void inject(RestrictionsPinCodePresenter instance) {
        // A new DeviceMapper per injection is passed as the restriction converter; the event bus,
        // unit repository and pin code repository are the shared ones.
        RestrictionsPinCodePresenter_MembersInjector.injectRestrictionConverter(instance, new DeviceMapper());
        RestrictionsPinCodePresenter_MembersInjector.injectEventBus(instance, broadcastRepository());
        RestrictionsPinCodePresenter_MembersInjector.injectUnitRepository(instance, unitRepository());
        RestrictionsPinCodePresenter_MembersInjector.injectBaseRepository(instance, pinCodeRepository());
    }

    @Override
    public void inject(PinCodesPresenter instance) {
        // Under these setter names, DeviceMapper goes in as the pin code store and the event bus
        // as the device store.
        PinCodesPresenterMembersInjector.injectPinCodeStore(instance, new DeviceMapper());
        PinCodesPresenterMembersInjector.injectDeviceStore(instance, broadcastRepository());
        PinCodesPresenterMembersInjector.injectRepository(instance, pinCodeRepository());
    }

    @Override
    public void inject(AddPinCodeDialogPresenter instance) {
        // The add-pin-code dialog writes through the same pin code repository the pin code lists
        // read.
        AddPinCodeDialogPresenterMembersInjector.injectRepository(instance, pinCodeRepository());
    }

    @Override
    public void inject(AddRestrictionDialogPresenter instance) {
        // One field is assigned directly and the other through
        // AddRestrictionDialogPresenter_MembersInjector; both repositories are the cached ones.
        instance.restrictionRepository = pinCodeRepository();
        AddRestrictionDialogPresenter_MembersInjector.injectUnitRepository(instance, unitRepository());
    }

    @Override
    public void inject(DashboardListBuilder instance) {
        DashboardListBuilder_MembersInjector.injectRepository(instance, deviceRepository());
    }

    @Override
    public void inject(DeviceWizardPresenter instance) {
        DeviceWizardPresenter_MembersInjector.injectUnitRepository(instance, unitRepository());
    }

    @Override
    public void inject(ControllerStatusPresenter instance) {
        ControllerStatusPresenterMembersInjector.injectDeviceRepository(instance, deviceRepository());
    }

    @Override
    public void inject(SelectRoomPresenter instance) {
        SelectRoomPresenter_MembersInjector.injectRoomRepository(instance, roomRepository());
    }

    @Override
    public void inject(SelectControllerPresenter instance) {
        // Each injection gives the presenter a new unit interactor and disconnector over the same
        // unit repository, plus the component's Resources and the shared schedulers.
        SelectControllerPresenter_MembersInjector.injectControllerInteractor(instance, unitInteractor());
        SelectControllerPresenter_MembersInjector.injectHubConnectionUseCase(instance, unitDisconnector());
        SelectControllerPresenter_MembersInjector.injectResources(instance, resources);
        SelectControllerPresenter_MembersInjector.injectSchedulers(instance, appRxSchedulers());
    }

    @Override
    public void inject(CategoriesPresenter2 instance) {
        CategoriesPresenter2_MembersInjector.injectUnitRepository(instance, unitRepository());
    }

    @Override
    public void inject(DeviceListItemPresenter instance) {
        DeviceListItemPresenter_MembersInjector.injectRepository(instance, deviceRepository());
    }

    @Override
    public void inject(PhilipsHueActivity instance) {
        PhilipsHueActivityMembersInjector.injectRepository(instance, deviceRepository());
    }

    @Override
    public void inject(PhilipsHueLampActivity instance) {
        PhilipsHueLampActivityMembersInjector.injectRepository(instance, deviceRepository());
    }

    @Override
    public void inject(DashboardCardsPresenter instance) {
        DashboardCardsPresenter_MembersInjector.injectBroadcast(instance, broadcastRepository());
    }

    @Override
    public void inject(DeviceListBuilder instance) {
        // RepositoryModule2 builds the device repository as com.prilenia.repository.DeviceRepository,
        // a BaseRepository.
        RepositoryInjector.injectRepository(instance, (BaseRepository) deviceRepository());
    }

    @Override
    public void inject(DashboardViewModelFactory instance) {
        // Of the seven dependencies, the house mode controller and the service repository are new
        // per injection; the rest are the cached ones.
        DashboardViewModelFactoryMembersInjector.injectAnalyticsManager(instance, analyticsTracker());
        DashboardViewModelFactoryMembersInjector.injectDeviceRepository(instance, deviceRepository());
        DashboardViewModelFactoryMembersInjector.injectHouseModeInteractor(instance, houseModeController());
        DashboardViewModelFactoryMembersInjector.injectAccountRepository(instance, serviceRepository());
        DashboardViewModelFactoryMembersInjector.injectSceneRepository(instance, sceneRepository());
        DashboardViewModelFactoryMembersInjector.injectUnitRepository(instance, unitRepository());
        DashboardViewModelFactoryMembersInjector.injectRxSchedulers(instance, appRxSchedulers());
    }

    @Override
    public void inject(ParameterViewFactory instance) {
        // Parameter views read the hub device repository, as the parameter screens do.
        ParameterViewFactoryMembersInjector.injectDeviceRepository(instance, nmaDeviceRepository());
        ParameterViewFactoryMembersInjector.injectSchedulers(instance, appRxSchedulers());
    }

    @Override
    public void inject(TechSupportPresenterImpl instance) {
        // The event bus goes into the field named updateTracker.
        TechSupportPresenterImpl_MembersInjector.injectUpdateTracker(instance, broadcastRepository());
        TechSupportPresenterImpl_MembersInjector.injectUnitRepository(instance, unitRepository());
    }

    @Override
    public void inject(UnitSettingsPresenterImpl instance) {
        // Written directly into the presenter's fields, with the component's own Resources.
        instance.unitRepository = unitRepository();
        instance.resources = resources;
    }

    @Override
    public void inject(DevicePluginPresenter instance) {
        instance.deviceRepository = deviceRepository();
        instance.broadcastApp = broadcastRepository();
    }

    @Override
    public void inject(Template3Presenter instance) {
        Template3PresenterMembersInjector.injectRepository(instance, roomRepository());
    }

    @Override
    public void inject(PluginsActivity instance) {
        PluginsActivityMembersInjector.injectRepository(instance, deviceRepository());
    }

    @Override
    public void inject(DeviceTypeItemPresenter instance) {
        DeviceTypeItemPresenter_MembersInjector.injectDeviceRepository(instance, deviceRepository());
        DeviceTypeItemPresenter_MembersInjector.injectBroadcastRepository(instance, broadcastRepository());
    }

    @Override
    public void inject(DeviceLookup instance) {
        DeviceLookupMembersInjector.injectRepository(instance, deviceRepository());
    }

    @Override
    public void inject(RollDirectionPresenterImpl instance) {
        // The roll direction, limit and favorite position presenters each get the combined device
        // repository and the shared event bus.
        RollDirectionPresenterImpl_MembersInjector.injectRepository(instance, deviceRepository());
        RollDirectionPresenterImpl_MembersInjector.injectEventBus(instance, broadcastRepository());
    }

    @Override
    public void inject(LimitPresenterImpl instance) {
        LimitPresenterImpl_MembersInjector.injectRepository(instance, deviceRepository());
        LimitPresenterImpl_MembersInjector.injectEventBus(instance, broadcastRepository());
    }

    @Override
    public void inject(FavoritePositionPresenterImpl instance) {
        FavoritePositionPresenterImpl_MembersInjector.injectRepository(instance, deviceRepository());
        FavoritePositionPresenterImpl_MembersInjector.injectEventBus(instance, broadcastRepository());
    }

    @Override
    public void inject(DeviceBlindsControl instance) {
        DeviceBlindsControlMembersInjector.injectRepository(instance, deviceRepository());
    }

    @Override
    public void inject(ActionsFragment instance) {
        ActionsFragmentMembersInjector.injectRepository(instance, deviceRepository());
    }

    @Override
    public void inject(SceneStepFragment instance) {
        // A new SceneInteractor per injection over the cached scene facade.
        SceneStepFragment_MembersInjector.injectDependency(instance, sceneInteractor());
    }

    @Override
    public void inject(SelectDeviceFragment instance) {
        SelectDeviceFragment_MembersInjector.injectDependency(instance, deviceRepository());
    }

    @Override
    public void inject(ScenesListPresenter instance) {
        ScenesListPresenter_MembersInjector.injectRepository(instance, sceneRepository());
        ScenesListPresenter_MembersInjector.injectRxSchedulers(instance, appRxSchedulers());
    }

    @Override
    public void inject(SceneListPresenter instance) {
        SceneListPresenter_MembersInjector.injectScreenTracker(instance, analyticsTracker());
        // injectSceneStatusRepository receives a new UserRestrictionsUseCase.
        SceneListPresenter_MembersInjector.injectSceneStatusRepository(instance, userRestrictionsUseCase());
        SceneListPresenter_MembersInjector.injectSceneRepository(instance, sceneRepository());
    }

    @Override
    public void inject(SectionBuilder instance) {
        SectionBuilder_MembersInjector.injectDataRepository(instance, deviceRepository());
    }

    @Override
    public void inject(SideMenuController instance) {
        // The side menu's logout request is a new unit disconnector.
        SideMenuController_MembersInjector.injectLogoutRequest(instance, unitDisconnector());
    }

    @Override
    public void inject(DeviceControlComponent instance) {
        DeviceControlComponentInjector.injectRepository(instance, deviceRepository());
    }

    @Override
    public void inject(DeviceLabelComponent instance) {
        instance.resourceUtils = resourceIdLookup();
    }

    @Override
    public void inject(TriggerSectionBuilder instance) {
        // The device filter is the combined device repository.
        TriggerSectionBuilder_MembersInjector.injectDeviceFilter(instance, deviceRepository());
    }

    @Override
    public void inject(DeviceRoomItemLayout instance) {
        DeviceRoomItemLayoutMembersInjector.injectRepository(instance, roomRepository());
    }

    @Override
    public void inject(PluginDetailsItem instance) {
        PluginDetailsItemMembersInjector.injectDeviceRepository(instance, deviceRepository());
        // The settings repository field receives the scene facade.
        PluginDetailsItemMembersInjector.injectSettingsRepository(instance, sceneRepository());
        PluginDetailsItemMembersInjector.injectUnitRepository(instance, unitRepository());
    }

    @Override
    public void inject(MyModesItemLayout instance) {
        // MyModesItemLayout has no injected fields.
    }

    @Override
    public void inject(AlertsFragment instance) {
        AlertsFragmentMembersInjector.injectUnitRepository(instance, unitRepository());
    }

    @Override
    public void inject(LoginPresenterImpl instance) {
        LoginPresenterInjector.injectAnalytics(instance, analyticsTracker());
    }

    @Override
    public void inject(PresetModesFragment instance) {
        // The fragment gets an interactor of its own, separate from those of the preset mode
        // views.
        PresetModesFragment_MembersInjector.injectRepository(instance, presetModeInteractor());
    }

    @Override
    public void inject(PresetModeCmsSwitchLayout instance) {
        instance.presenter = presetModeInteractor();
    }

    @Override
    public void inject(PresetModeDelayLayout instance) {
        // dataStore receives the schedulers, and presenter a new preset mode interactor.
        instance.dataStore = appRxSchedulers();
        instance.presenter = presetModeInteractor();
    }

    @Override
    public void inject(PresetModeSensorSwitchLayout instance) {
        PresetModeSensorSwitchLayoutMembersInjector.injectPresenter(instance, presetModeInteractor());
        // The formatter field receives the schedulers.
        PresetModeSensorSwitchLayoutMembersInjector.injectFormatter(instance, appRxSchedulers());
    }

    @Override
    public void inject(PresetModeTabSwitchTextLayout instance) {
        PresetModeTabSwitchTextLayoutMembersInjector.injectPresenter(instance, presetModeInteractor());
        PresetModeTabSwitchTextLayoutMembersInjector.injectFormatter(instance, appRxSchedulers());
    }

    @Override
    public void inject(PresetModeUserSwitchLayout instance) {
        PresetModeUserSwitchLayoutMembersInjector.injectPresenter(instance, presetModeInteractor());
    }

    @Override
    public void inject(UsersListPresenter instance) {
        // injectView receives the analytics tracker.
        UsersListPresenterMembersInjector.injectView(instance, analyticsTracker());
    }

    @Override
    public void inject(CameraStreamingActivity instance) {
        CameraStreamingActivity_MembersInjector.injectDeviceRepository(instance, deviceRepository());
    }

    @Override
    public void inject(CameraLiveFragment instance) {
        CameraLiveFragment_MembersInjector.injectBroadcastApp(instance, broadcastRepository());
    }

    @Override
    public void inject(SplashActivity instance) {
        // The splash screen's controller connector is a new unit interactor.
        SplashActivityMembersInjector.injectControllerConnector(instance, unitInteractor());
    }

    @Override
    public void inject(DeviceBusyTracker instance) {
        instance.broadcastApp = broadcastRepository();
    }

    @Override
    public void inject(EventsFragment instance) {
        EventsFragmentMembersInjector.injectEventRepository(instance, deviceRepository());
        // The dispatcher field receives the schedulers.
        EventsFragmentMembersInjector.injectDispatcher(instance, appRxSchedulers());
    }

    @Override
    public void inject(RestrictionsDialogFragment instance) {
        // The dialog's presenter is a new unit disconnector.
        RestrictionsDialogFragmentInjector.injectPresenter(instance, unitDisconnector());
    }

    @Override
    public void inject(TestCameraPresenter instance) {
        // The presenter's repository is the room facade.
        TestCameraPresenter_MembersInjector.injectRepository(instance, roomRepository());
    }

    /**
     * Scope for the learning-mode and add-device wizard screens: all screens injected through one
     * instance share one WizardInteractor, so whatever it holds carries from screen to screen
     * while the caller keeps this component. Its other dependencies come from the outer component
     * and are shared app-wide.
     */
    private final class LearningModeComponent implements LearningModeInjector {

        /**
         * Supplied by the caller of createLearningModeComponent and used only to build the
         * interactor.
         */
        private final WizardModule wizardModule;
        private WizardInteractor wizardInteractor;

        LearningModeComponent(WizardModule wizardModule) {
            this.wizardModule = wizardModule;
        }

        private WizardInteractor wizardInteractor() {
            if (wizardInteractor == null) {
                // Built on first use from the module's wizard data source over the outer request
                // manager, plus the outer event bus and device repository; only the interactor
                // itself is per component.
                wizardInteractor = wizardModule.provideZwaveRepository(wizardModule.provideWizardWsDataSource(nmaRequestManager()),
                        broadcastRepository(), deviceRepository());
            }
            return wizardInteractor;
        }

        @Override
        public void inject(AddDeviceActivity instance) {
            // The add-device activity and the wizard presenters further down get the interactor
            // itself. The view-model screens get factories whose suppliers call wizardInteractor()
            // when a view model is made, which returns this same instance.
            AddDeviceActivity_MembersInjector.injectWizardInteractor(instance, wizardInteractor());
        }

        @Override
        public void inject(DskCodeActivity instance) {
            // Each wizard view model here is built with the application and this component's
            // interactor.
            DskCodeActivityMembersInjector.injectViewModelFactory(instance, new DskCodeViewModelFactory(() -> new DskCodeViewModel(application, wizardInteractor())));
        }

        @Override
        public void inject(ConnectionSecurityActivity instance) {
            ConnectionSecurityActivityMembersInjector.injectViewModelFactory(instance, new ConnectionSecurityViewModelFactory(() -> new ConnectionSecurityViewModel(application, wizardInteractor())));
        }

        @Override
        public void inject(LearningModeLoadingActivity instance) {
            LearningModeLoadingActivity_MembersInjector.injectViewModelFactory(instance, new LearningModeLoadingViewModelFactory(() -> new LearningModeLoadingViewModel(application, wizardInteractor())));
        }

        @Override
        public void inject(IncludingControllerActivity instance) {
            IncludingControllerActivityMembersInjector.injectViewModelFactory(instance, new IncludingControllerViewModelFactory(() -> new IncludingControllerViewModel(application, wizardInteractor())));
        }

        @Override
        public void inject(DeviceDiscoveryActivity instance) {
            DeviceDiscoveryActivityMembersInjector.injectViewModelFactory(instance, new DeviceDiscoveryViewModelFactory(() -> new DeviceDiscoveryViewModel(application, wizardInteractor())));
        }

        @Override
        public void inject(ScanQrCodeActivity instance) {
            // A new QrCodeValidator for each view model.
            ScanQrCodeActivity_MembersInjector.injectViewModelFactory(instance, new ScanQrCodeViewModelFactory(() -> new ScanQrCodeViewModel(application, wizardInteractor(), new QrCodeValidator())));
        }

        @Override
        public void inject(AddControllerActivity instance) {
            // This is the learning-mode AddControllerActivity from its own package, not the
            // add_controller one SelectControllerFragment opens.
            AddControllerActivity_MembersInjector.injectViewModelFactory(instance, new AddControllerViewModelFactory(() -> new AddControllerViewModel(application, wizardInteractor())));
        }

        @Override
        public void inject(DeviceDiscoveryProgressActivity instance) {
            DeviceDiscoveryProgressActivityMembersInjector.injectViewModelFactory(instance, new DeviceDiscoveryProgressViewModelFactory(() -> new DeviceDiscoveryProgressViewModel(application, wizardInteractor())));
        }

        @Override
        public void inject(LearningModeFragment instance) {
            LearningModeFragment_MembersInjector.injectViewModelFactory(instance, new LearningModeViewModelFactory(() -> new LearningModeViewModel(application, wizardInteractor())));
        }

        @Override
        public void inject(S2CodePresenterImpl instance) {
            S2CodePresenterImpl_MembersInjector.injectInteractor(instance, wizardInteractor());
        }

        @Override
        public void inject(ZwaveNetworkSettingsFragment instance) {
            // This view model takes the interactor first and the application second, the reverse
            // of the other wizard view models.
            ZwaveNetworkSettingsFragment_MembersInjector.injectViewModelFactory(instance, new ZwaveNetworkSettingsViewModelFactory(() -> new ZwaveNetworkSettingsViewModel(wizardInteractor(), application)));
        }

        @Override
        public void inject(PairingPresenter instance) {
            PairingPresenter_MembersInjector.injectEventStream(instance, wizardInteractor());
        }

        @Override
        public void inject(DskScanPresenterImpl instance) {
            // A new QrCodeValidator goes in as the scan use case, alongside the shared interactor.
            DskScanPresenterImpl_MembersInjector.injectScanUseCase(instance, new QrCodeValidator());
            DskScanPresenterImpl_MembersInjector.injectInteractor(instance, wizardInteractor());
        }

        @Override
        public void inject(ConnectionPresenterImpl instance) {
            ConnectionPresenterImpl_MembersInjector.injectInteractor(instance, wizardInteractor());
        }

        @Override
        public void inject(CsaCodePresenterImpl instance) {
            CsaCodePresenterImpl_MembersInjector.injectInteractor(instance, wizardInteractor());
        }

        @Override
        public void inject(WizardParentPresenter instance) {
            WizardParentPresenter_MembersInjector.injectDeviceManager(instance, wizardInteractor());
        }
    }

    /**
     * Scope for the add-controller Wi-Fi wizard. Only the Wi-Fi credentials are cached per
     * instance; the Wi-Fi setup repository and the controller holder are made per injection, and
     * the monitor, schedulers and Resources come from the outer component.
     */
    private final class AddControllerComponent implements AddControllerInjector {

        private final AppModule appModule;

        AddControllerComponent(AppModule appModule) {
            this.appModule = appModule;
        }

        private WifiSetupRepository wifiSetupRepository() {
            // Each call builds a new rest data source, the nma rest data source on it and a new
            // AccountHolder, so AddControllerFragment and WifiPointsOfAtomViewModel hold separate
            // repositories; the schedulers and Wi-Fi monitor inside them are the outer shared
            // ones.
            return appModule.provideRestUseCase(
                    nmaModule.provideNmaRestDataSource(appModule2.provideRestDataSource(appRxSchedulers(), wifiConnectionMonitor())),
                    appRxSchedulers(), new AccountHolder(context, Injection.provideAccounts()));
        }

        private AddControllerHolder addControllerHolder() {
            // Not cached here; whether the selection screens share one holder is up to
            // provideAddControllerPresenter.
            return appModule.provideAddControllerPresenter();
        }

        /** The wizard's one Wi-Fi choice (scoped to this component): the Wi-Fi points and the password dialog share it. */
        private WifiCredentials2 wifiCredentials;

        private WifiCredentials2 wifiCredentials() {
            if (wifiCredentials == null) {
                // The first injection that needs credentials builds them; later ones in this
                // component get the same object.
                wifiCredentials = appModule.provideAppConfig();
            }
            return wifiCredentials;
        }

        @Override
        public void inject(AddControllerFragment instance) {
            // The fragment gets the shared Wi-Fi monitor and a new Wi-Fi setup repository.
            AddControllerFragment_MembersInjector.injectNetworkStateInteractor(instance, wifiConnectionMonitor());
            AddControllerFragment_MembersInjector.injectAddAtomInteractor(instance, wifiSetupRepository());
        }

        @Override
        public void inject(ConnectionSelectionFragment instance) {
            ConnectionSelectionFragment_MembersInjector.injectResources(instance, resources);
            ConnectionSelectionFragment_MembersInjector.injectControllerHolder(instance, addControllerHolder());
        }

        @Override
        public void inject(PlugInAtomViewModel instance) {
            // The fields are written directly, with the outer Wi-Fi monitor and Resources.
            instance.networkStateInteractor = wifiConnectionMonitor();
            instance.resources = resources;
        }

        @Override
        public void inject(WifiPasswordViewModel instance) {
            // The same credentials object the Wi-Fi points view model gets from this component.
            instance.wifiCredentials = wifiCredentials();
        }

        @Override
        public void inject(ConnectionDoneViewModel instance) {
            instance.rxSchedulers = appRxSchedulers();
            // The only object in this component that gets the application, written into its field
            // along with the schedulers and Resources.
            instance.application = application;
            instance.resources = resources;
        }

        @Override
        public void inject(PlugInAtomInformationViewModel instance) {
            instance.resources = resources;
        }

        @Override
        public void inject(WifiPointsOfAtomViewModel instance) {
            WifiPointsMembersInjector.injectPresenter(instance, wifiSetupRepository());
            // injectAnalytics receives the Wi-Fi monitor, and injectPresenter a new Wi-Fi setup
            // repository.
            WifiPointsMembersInjector.injectAnalytics(instance, wifiConnectionMonitor());
            WifiPointsMembersInjector.injectResources(instance, resources);
            WifiPointsMembersInjector.injectCredentials(instance, wifiCredentials());
        }
    }

    /**
     * Holds no state; each injection gets a new location interactor over the outer hub repository
     * and location store.
     */
    private final class SetupLocationComponent implements SetupLocationInjector {

        @Override
        public void inject(SetupLocationPresenter instance) {
            SetupLocationPresenter_MembersInjector.injectLocationService(instance, locationInteractor());
        }
    }
}
