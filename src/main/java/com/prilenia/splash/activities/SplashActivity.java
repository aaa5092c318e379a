/*
 * Decides where the app goes after launch. onCreate reads persisted state: new-user registration
 * data, a pending kit device and a requested start screen. onStart then opens login, starts the
 * kit device wizard or restores the controller connection, and watches internet status. The
 * connection paths converge on navigateToNextScreen, which opens a camera stream from a push
 * payload, the dashboard, or a screen named by the caller. Prompts for mandatory services, welcome
 * bundles and privacy settings are launched for result with codes 101 to 103 and resolved in
 * onActivityResult. The StatusHandler presenter routes controller status events into these steps.
 */
package com.prilenia.splash.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseContractActivity;
import com.prilenia.presenter.ControllerStatusPresenter;
import com.prilenia.cameras.activities.CameraStreamingActivity;
import com.prilenia.support.LoginNavigator;
import com.prilenia.support.AppStateStore;
import com.prilenia.messaging.BaseView;
import com.prilenia.messaging.MessageQueueContract;
import com.prilenia.presentation.messaging.screen.ScreenPresenter;
import com.prilenia.dashboard.list.ServicesStatusManager;
import com.prilenia.pushnotifications.utils.PushPayload;
import com.prilenia.ui8.adddevice.AddDeviceActivity;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui.wifi.connection.UnitInteractor;
import com.prilenia.ui8.account.PrivacyStatusChecker;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.privacy.settings.PrivacySettingsPopupActivity;
import com.prilenia.ui8.register.manual.NewUserData;
import com.prilenia.ui8.services.list2.SelectMandatoryServiceActivity;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.ui8.utils.ControllerSetupHelper;
import com.prilenia.ui8.welcome.WelcomeEnergyBundleActivity;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;
import com.prilenia.util2.BuildFlavorKt;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.service.mios.models.configuration.Controller.Details;
import com.lordemex.data.service.mios.models.controller.ControllerNetworkType;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.service.mios.models.privacy.UserPrivacyStatus;
import com.lordemex.data.utils.Json;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.domain.controller.WizardDataLoader;
import com.lordemex.domain.controller.CachedWizardStepsLoader;
import com.lordemex.domain.usecases.controller.GetControllersUseCase;
import com.lordemex.domain.usecases.controller.GetUnitDetailsUseCase;
import com.lordemex.domain.util.ThermostatActions;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class SplashActivity extends BaseContractActivity
{
    /**
     * Package-private so the members injector in this package can assign it; reconnectController
     * uses it to connect to the unit.
     */
    UnitInteractor controllerConnector;

    /**
     * Holds RxJava 1 subscriptions started here; cleared in onDestroy.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final PrivacyStatusChecker privacyChecker = new PrivacyStatusChecker();

    private boolean hasNewUserData;
    private ControllerStatus controllerStatus;
    private String customStartActivity;
    private boolean kitDeviceSetup;
    /**
     * Created through createControllerStatusHandler. It is disabled in onStart and enabled only
     * when an older-firmware controller is taken as connected.
     */
    private StatusHandler controllerStatusHandler;
    /**
     * True while a privacy check, or the screen it opened, is outstanding; onActivityResult resets
     * it for any request code.
     */
    private boolean privacyCheckPending;
    private boolean hasPowerToConnect;
    private Disposable internetSubscription;

    /**
     * Request code 103 routes the result to the branch that navigates on success or falls back on
     * cancel.
     */
    private final Func1<Long, Void> openMandatoryServiceCallback = (Long screenId) ->
    {
        Intent intent = SelectMandatoryServiceActivity.createIntent(SplashActivity.this, screenId);
        startActivityForResult(intent, 103);
        return null;
    };

    private final Func1<Long, Void> openWelcomeBundleCallback = (Long screenId) ->
    {
        Intent intent = WelcomeEnergyBundleActivity.newIntent(SplashActivity.this, screenId);
        startActivityForResult(intent, 103);
        return null;
    };

    /**
     * Receives the result of ServiceStatusHelper.loadForcedServicesPrompt.
     */
    private final Action1<String> payloadCallback = (String payload) ->
    {
        handlePayload(payload);
    };

    private void startKitDeviceWizard()
    {
        String pkKitDevice = Injection.providePersister().get(Persister.Keys.PK_KIT_DEVICE);

        // Only a stored key listed among the blocked device types gets the wizard. The first
        // wizard kit device keyed "1046", ignoring case, becomes the parameters for
        // AddDeviceActivity. That activity is started under request code 2, whose result
        // onActivityResult passes to the superclass.
        if (ThermostatActions.blockedDeviceTypes.contains(pkKitDevice))
        {
            // fetch wizard data
            subscriptions.add(new WizardDataLoader(
                    getString(R.string.kitDeviceOemName),
                    getString(R.string.firmware_language),
                    getResources().getString(R.string.environment),
                    getResources().getInteger(R.integer.wizardVersion),
                    new ArrayList<>(),
                    false, true).execute()
                .map(wizardData -> wizardData.kitDevices)
                .flatMap(Observable::from)
                .filter(kitDevice -> kitDevice.pkKitDevice.equalsIgnoreCase("1046"))
                .take(1)
                .map(this::createWizardParameters)
                .subscribe(wizardParameters -> AddDeviceActivity.start(SplashActivity.this, wizardParameters, 2), error ->
                {
                    // On failure the wizard is dropped and the normal connection path takes over.
                    error.printStackTrace();
                    kitDeviceSetup = false;
                    connectToController();
                }));
        } else
        {
            // disable oem kit device setup on next starts
            Injection.providePersister()
                    .set(Persister.Keys.PK_KIT_DEVICE, "");
            // The empty key stored above makes onCreate compute kitDeviceSetup as false on later
            // starts. Clearing the flag here as well lets navigateToNextScreen proceed.
            kitDeviceSetup = false;
            connectToController();
        }
    }

    private void connectToController()
    {
        final Controller controller = Injection.provideController();

        // With no current controller, the mios flavor proceeds in local access mode, while other
        // flavors look up the account's controllers.
        if (controller == null)
        {
            if (BuildFlavorKt.isMios())
            {
                ConnectionStateHolder.setConnectionType(ConnectionType.LocalAccess.INSTANCE);
                navigateToNextScreen();
            } else
            {
                subscriptions.add(
                        new GetControllersUseCase()
                                .execute()
                                .flatMapSingle(controllers -> {
                                    // Any count other than exactly one, including an empty list,
                                    // throws, and the error handler then opens the controllers
                                    // screen.
                                    if (controllers.size() != 1)
                                    {
                                        throw new RuntimeException("There are more than one controller");
                                    }

                                    return RxJavaInterop.toV1Single(new GetUnitDetailsUseCase().load(controllers.get(0).pKDevice));
                                })
                                .subscribe(details -> reconnectController(details.pKDevice, details),
                                        error -> openControllersScreen())
                );
            }
            return;
        }

        // Captured for handlePayload, which navigates only when this status is panel-connected.
        this.controllerStatus = controller.getCurrentConnectionStatus();

        // Controllers on new firmware skip both shortcuts below and always reconnect.
        if (!controller.isOnNewFirmware())
        {
            if (hasPowerToConnect)
            {
                controllerStatusHandler.setEnabled(true);

                ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);

                // The result returns through payloadCallback into handlePayload, which decides
                // whether to navigate.
                ServiceStatusHelper.loadForcedServicesPrompt(payloadCallback);
                return;
            }
            // An older-firmware controller already marked panel-connected needs no reconnect.
            if (controllerStatus == ControllerStatus.PANEL_CONNECTED)
            {
                Timber.d("Vera controller already connected: " + Injection.provideControllerKey());
                ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
                controllerStatusHandler.setEnabled(true);
                navigateToNextScreen();
                return;
            }
        }

        Timber.d("Restoring connection to " + Injection.provideControllerKey());
        reconnectController(controller.getControllerKey(), null);
    }

    private void startActivityByName(String className)
    {
        Intent intent = new Intent();
        intent.setClassName(SplashActivity.this, className);
        // NEW_TASK together with CLEAR_TASK replaces the whole task, so back does not return to
        // the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    private void handlePayload(String payload)
    {
        // A null or "0" payload navigates only while the status captured in connectToController is
        // panel-connected. Any other payload fetches services status instead.
        if ((payload == null) || payload.equals("0"))
        {
            if (this.controllerStatus == ControllerStatus.PANEL_CONNECTED)
            {
                navigateToNextScreen();
            }
        } else
        {
            ServicesStatusManager.getInstance(hasPowerToConnect).fetchServicesStatus();
        }
    }

    private void showDashboard()
    {
        // The dashboard intent resolves asynchronously; the progress bar is hidden only after the
        // dashboard is started.
        subscriptions.add(DashboardNavigator.resolveDashboardIntentForActivity(this).subscribe(intent ->
        {
            startActivity(intent);
            showProgressBar(false);
        }));
    }

    private void showWelcome()
    {
        LoginNavigator.openLogin(this);
    }

    private void checkPrivacyStatus(final Action0 nextAction, final int requestCode)
    {
        // Stops a second privacy check from starting while one is pending; the result of the
        // screen it opens clears the flag.
        if (!privacyCheckPending)
        {
            privacyCheckPending = true;
            // The checker gets two paths: open the privacy popup under requestCode, whose result
            // lands in onActivityResult, or run nextAction.
            final Subscription subscription =
                    privacyChecker.checkPrivacyStatus(userPrivacyStatus -> openPrivacySettings(
                            userPrivacyStatus, requestCode), nextAction);
            // A null subscription is simply not tracked.
            if (subscription != null)
            {
                subscriptions.add(subscription);
            }
        }
    }

    private void removeLastController()
    {
        Controller controller = Injection.provideController();
        // Does nothing unless there is both a last account and a current controller.
        if (Injection.provideAccounts().getLastAccount() == null || controller == null)
        {
            return;
        }

        Injection.provideAccounts().getLastAccount().removeController(controller.getControllerKey());
        // Connection state is reset together with the removal, so no stale connection type
        // remains.
        ConnectionStateHolder.reset();
    }

    private void reconnectController(final String controllerKey, Details details)
    {
        if (details == null)
        {
            // Without loaded details, the persisted list is searched for the current controller
            // key; the result may still be null.
            details = getStoredControllerDetails();
        }

        boolean isNMA = details != null && details.isNmaController();

        // Connection work runs on the io scheduler and results are handled on the main thread,
        // since both callbacks lead to UI changes.
        compositeDisposable.add(
                controllerConnector.connectUnit(controllerKey, details, getResources().getBoolean(R.bool.isConfirmDisconnectUnitDialogDisplayed))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () ->
                                {
                                    ControllerSetupHelper.getNotificationStatus(isNMA);
                                    Timber.d("Successfully connected to " + Injection.provideControllerKey());
                                    navigateToNextScreen();
                                },
                                error ->
                                {
                                    Timber.d("Failed to reconnect to " + Injection.provideControllerKey());
                                    // remove the controller and show the controllers screen
                                    removeLastController();
                                    // The controllers screen opens only if an account is still
                                    // left after removal.
                                    if (Injection.provideAccounts().getLastAccount() != null)
                                    {
                                        openControllersScreen();
                                    }
                                }
                        )
        );
    }

    private WizardParameters createWizardParameters(KitDevice kitDevice)
    {
        // The kit key is fixed to "1046", matching the filter in startKitDeviceWizard. Protocol
        // text is parsed with fallback 0 and used as an ordinal; for example, "2" gives
        // DeviceProtocol.fromOrdinal(2).
        return new WizardParameters(
                "1046",
                kitDevice.model,
                DeviceProtocol.fromOrdinal(ParseUtils.safeParseInteger(kitDevice.protocol, 0)),
                new ArrayList<>(),
                kitDevice.plugin,
                kitDevice.deviceFile,
                null
        );
    }

    private Details getStoredControllerDetails()
    {
        String controllerDetailsJson = Injection.providePersister().get(Persister.Keys.ControllerDetails);
        // Returns null when nothing is stored, when no entry matches the current key, or when
        // parsing fails.
        if (controllerDetailsJson == null)
        {
            return null;
        }

        try
        {
            List<Details> controllerDetails = Json.get().listFromJson(controllerDetailsJson, Details.class);

            for (Details details : controllerDetails)
            {
                // TextUtils.equals compares null-safely, so a null key matches only a null
                // pKDevice.
                if (TextUtils.equals(Injection.provideControllerKey(), details.pKDevice))
                {
                    return details;
                }
            }
        } catch (IOException e)
        {
            Timber.e(e, "Unable to deserialize controller details list");
            // Clearing the unreadable value keeps later starts from parsing it again.
            Injection.providePersister().set(Persister.Keys.ControllerDetails, null);
        }
        return null;
    }

    public static Intent createIntent(Context context, Class<? extends Activity> nextActivityClass)
    {
        Intent intent = new Intent(context, SplashActivity.class);
        if (nextActivityClass != null)
        {
            // Stored by class name; onCreate reads it back and navigateToNextScreen starts it.
            intent.putExtra("customStartActivity", nextActivityClass.getName());
        }
        return intent;

    }

    private Boolean isKitDeviceSupported(String pkDevice)
    {

        // Waits on the calling thread, here onCreate, for the first emission. Any emitted steps
        // mean supported, and any error means not supported.
        return new CachedWizardStepsLoader(pkDevice, false, getResources().getString(R.string.environment), getResources().getInteger(R.integer.wizardVersion))
                .execute()
                .map(steps -> true)
                .onErrorReturn(e -> false)
                .toBlocking()
                .first();

    }


    @Override
    protected ScreenPresenter createControllerStatusHandler(BaseView baseView, MessageQueueContract messageQueueContract)
    {
        // Kept so the activity can enable or disable the presenter and reopen the controllers
        // screen.
        controllerStatusHandler = new StatusHandler(baseView, messageQueueContract);
        return controllerStatusHandler;
    }

    @Override
    public void checkFreeApplicationRestrictionSettings()
    {
        // do nothing on splash
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Code 101 follows the privacy check from subscribeToData: success navigates, and cancel
        // closes the splash.
        if (requestCode == 101)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                navigateToNextScreen();
            } else
            {
                finish();
            }
        } else if (requestCode == 102)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                if (controllerStatusHandler != null)
                {
                    controllerStatusHandler.openControllersScreenIfNeeded();
                }
            } else
            {
                finish();
            }
        } else if (requestCode == 103)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                navigateToNextScreen();
            } else
            {
                if (hasPowerToConnect)
                {
                    finish();
                } else
                {
                    if (controllerStatusHandler != null)
                    {
                        controllerStatusHandler.openControllersScreenIfNeeded();
                    }
                }
            }
        } else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // Reset for every result, including codes passed to the superclass.
        privacyCheckPending = false;
    }

    @Override
    public void onBackPressed()
    {
        // Back closes the splash instead of using the default handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ComponentHolder.getAppComponent().inject(this);

        // Stored NewUserData sends onStart to the login screen and makes navigateToNextScreen a
        // no-op.
        hasNewUserData = (AppStateStore.getRegisterState(NewUserData.class) != null);

        customStartActivity = getIntent().getStringExtra("customStartActivity");
        String pkKitDevice = Injection.providePersister().get(Persister.Keys.PK_KIT_DEVICE);

        // Blocks on the wizard step check; kit setup turns on only for a supported, non-empty
        // stored key.
        if (pkKitDevice != null && isKitDeviceSupported(pkKitDevice))
        {
            kitDeviceSetup = !Injection.providePersister().get(Persister.Keys.PK_KIT_DEVICE).isEmpty();
        } else
        {
            kitDeviceSetup = false;
        }

        customStartActivity = getIntent().getStringExtra("customStartActivity");

        setContentView(R.layout.activity_splash);

        hasPowerToConnect = getResources().getBoolean(R.bool.hasPowerToConnect);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels the RxJava 1 work started here; the connection work sits in the inherited
        // compositeDisposable instead.
        subscriptions.clear();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Disabled on each start until a connection path enables it.
        controllerStatusHandler.setEnabled(false);

        // With no new user data and no last account, no flow starts here.
        if (this.hasNewUserData)
        {
            showWelcome();
        } else if (Injection.provideAccounts().getLastAccount() != null)
        {
            if (kitDeviceSetup)
            {
                startKitDeviceWizard();
            } else
            {
                connectToController();
            }
        }

        // Resubscribed on every start and disposed in onStop. Losing internet drops the current
        // controller and shows the controllers screen if an account remains.
        internetSubscription = Injection.provideInternetConnectionUpdates()
                .getInternetConnectionObservable()
                .subscribe((Boolean isConnected) ->
                {
                    if (!isConnected)
                    {
                        removeLastController();
                        if (Injection.provideAccounts().getLastAccount() != null)
                        {
                            openControllersScreen();
                        }
                    }
                });
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (internetSubscription != null)
        {
            internetSubscription.dispose();
        }
    }

    protected void navigateToNextScreen()
    {
        // New user data or a pending kit setup makes this a no-op.
        if (!hasNewUserData && !this.kitDeviceSetup)
        {
            PushPayload pushPayload = null;
            String payloadStr = getIntent().getStringExtra("apppayload");
            if (payloadStr != null)
            {
                try
                {
                    // An unparseable payload is printed and treated as absent.
                    pushPayload = Json.get().fromJson(payloadStr, PushPayload.class);
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            // A payload with a device id opens that device's camera stream ahead of any requested
            // start screen.
            if (pushPayload != null
                    && pushPayload.getDeviceId() != null)
            {
                startActivity(CameraStreamingActivity.getIntent(getBaseContext(), pushPayload.getDeviceId().toString(), true));
            }
            else if (customStartActivity == null)
            {
                showDashboard();
            } else
            {
                // open the screen requested by the caller
                startActivityByName(customStartActivity);
            }
        }
    }

    public void openPrivacySettings(UserPrivacyStatus status, int requestCode)
    {
        Intent intent = PrivacySettingsPopupActivity.createIntent(this, status);
        startActivityForResult(intent, requestCode);
    }

    private class StatusHandler extends ControllerStatusPresenter
    {
        StatusHandler(BaseView baseView, MessageQueueContract messageQueueContract)
        {
            super(baseView, messageQueueContract);
        }

        @Override
        protected void handleMissingController(boolean splashActive)
        {
            // Runs the privacy check first; request code 102 then reopens the controllers screen.
            checkPrivacyStatus(this::openControllersScreenIfNeeded, 102);
        }

        @Override
        protected void handleNetworkTypeChanged(ControllerNetworkType type, ControllerNetworkType oldState)
        {

        }

        @Override
        protected void handleConnectionError(ControllerStatus status)
        {
            // Passes the status to the base presenter's connect logic, then refreshes the machine
            // state display.
            super.connectController(status);
            SplashActivity.this.displayMachineState();
        }

        @Override
        protected void subscribeToData(boolean present)
        {
            // The two callbacks open the mandatory-service or welcome bundle screen under code
            // 103. The last action runs a privacy check that resumes the splash under code 101.
            ServiceStatusHelper.routeForcedPrompt(
                    null,
                    openMandatoryServiceCallback,
                    openWelcomeBundleCallback,
                    () -> checkPrivacyStatus(this::resumeSplash, 101));
        }

        private void openControllersScreenIfNeeded()
        {
            // Calls the base handling directly, because the override above would only start
            // another privacy check.
            super.handleMissingController(true);
        }

        private void resumeSplash()
        {
            navigateToNextScreen();
        }

    }
}
