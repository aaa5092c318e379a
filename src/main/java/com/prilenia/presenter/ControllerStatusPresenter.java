/*
 * Reacts to controller status changes received by its onStatusChanged override and drives the
 * BaseView to match. On a connected status it shows the machine state. It then waits, when asked,
 * for controller details and account data before subscribing to device and temperature-format
 * streams that feed DataCoreManager's caches. All such subscriptions live in one
 * CompositeSubscription, which is rebuilt on every subscribeToData call and unsubscribed on
 * disconnect. Between onStart and onStop it also listens for network type changes. When the
 * controller is missing, keeps failing without a kit device, or returns HTTP 404, it sends the
 * user to a controller list or to login.
 */
package com.prilenia.presenter;

import com.homeautomation.signature.R;
import com.prilenia.core.DataCoreManager;
import com.prilenia.geofencing.utils.GeofenceSyncManager;
import com.prilenia.messaging.BaseView;
import com.prilenia.messaging.MessageQueueContract;
import com.prilenia.presentation.messaging.base.DelayedTimer;
import com.prilenia.util2.ServiceLocator;
import com.prilenia.util2.services.EventTracker;
import com.prilenia.util2.observable.ObservableRegistry;
import com.prilenia.helpers.AppUtils;
import com.prilenia.ui8.controllers.ControllersListActivity;
import com.prilenia.ui8.controllers.select.SelectControllerFragment;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.UserAccountDataHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.controller.ControllerNetworkType;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.usecases.controller.ControllerConfigurationSource;
import com.lordemex.domain.usecases.controller.ControllerStateSource;
import com.lordemex.domain.util.ConversionUtils;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import retrofit2.HttpException;

public class ControllerStatusPresenter extends DelayedTimer {
    /**
     * ControllerStatusPresenterMembersInjector assigns this field directly, so it is
     * package-private. subscribeToData reads it, so it must be set before the first connected
     * status.
     */
    DeviceRepository deviceRepository;
    private final EventTracker statusBroadcaster;

    /**
     * Counts connection errors seen while no kit device is stored. handleConnected resets it to
     * zero.
     */
    private int kitDeviceRetryCount;
    /**
     * Stays null until the first subscribeToData call, which replaces it on every call.
     */
    private CompositeSubscription subscriptions;

    private final BaseView view;

    /**
     * Held in a field so the same listener instance can be added in onStart and removed in onStop.
     */
    private final ObservableRegistry.StateListener<ControllerNetworkType> networkTypeListener = (type, oldState) -> {
        handleNetworkTypeChanged(type, oldState);
        return true;
    };

    public ControllerStatusPresenter(BaseView view, MessageQueueContract errorMessagesHandler) {
        super(errorMessagesHandler);
        kitDeviceRetryCount = 0;
        statusBroadcaster = ServiceLocator.getTimerFactory();
        this.view = view;
        // Injection has to run here so that deviceRepository is set before any status change
        // triggers subscribeToData.
        ComponentHolder.getAppComponent().inject(this);
    }

    private void handleConnecting() {
        view.displayMachineState();
    }

    private void onPanelIsBack() {

    }

    private void onPanelDisconnecting() {

    }

    private void clearSubscriptions() {
        // The composite is unsubscribed but kept. The next subscribeToData call throws it away and
        // builds a new one.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    private void onPanelIsDown() {

    }

    private void onConnectionLost() {

    }

    /**
     * When a last account exists, asks its data holder to refresh and emits TRUE for each
     * account-data emission. With no account it emits a single FALSE. observeConnectionReady uses
     * only the first value.
     */
    private static Observable<Boolean> hasAccountData() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account != null) {
            UserAccountDataHolder accountDataHolder = account.getUserAccountDataHolder();
            accountDataHolder.refresh();

            return accountDataHolder.getUserAccountDataObservable()
                    .map(userAccountData -> Boolean.TRUE);
        }

        return Observable.just(Boolean.FALSE);
    }

    private static Observable<Boolean> refreshControllerDetails() {
        // Without geofence permission it emits TRUE at once. With permission it reads one
        // controller configuration on the io scheduler. An error becomes a null controller, so
        // this source always emits TRUE and never FALSE.
        if (PermissionFlowManager.canUseGeofence(Injection.provideContext())) {
            return new ControllerConfigurationSource().observe()
                    .observeOn(Schedulers.io())
                    .take(1)
                    .onErrorReturn(throwable -> null)
                    .map(controller -> {
                        if (controller != null) {
                            Controller.Details details = controller.details;
                            // Example: using2G "1" (any case) skips the geo-tag sync, while "0" or
                            // null runs it. A missing details object skips it too.
                            if (details != null && !"1".equalsIgnoreCase(details.using2G)) {
                                GeofenceSyncManager.getInstance().syncGeoTags();
                            }
                        }
                        return Boolean.TRUE;
                    }).subscribeOn(Schedulers.io());
        }

        return Observable.just(Boolean.TRUE);
    }

    private void openControllersScreenIfNeeded() {
        view.displayMachineState();
        // Class equality is exact: a view that is exactly SelectControllerFragment or
        // ControllersListActivity is not redirected, but a subclass of either is.
        if (!SelectControllerFragment.class.equals(view.getClass())
                && !ControllersListActivity.class.equals(view.getClass())) {
            view.openControllersScreen();
        }
    }

    private void handleKitDeviceStatus(ControllerStatus connectedStatus) {
        String kitDevice = Injection.providePersister().get(Persister.Keys.PK_KIT_DEVICE);
        // While a non-empty kit device key is stored, connection errors are ignored and not
        // counted.
        if (kitDevice != null && !kitDevice.isEmpty()) {
            return;
        }

        kitDeviceRetryCount++;
        // Errors 1 and 2 return early. The third error and every one after it open the controller
        // screen, until a connected status resets the count.
        if (kitDeviceRetryCount < 3) {
            return;
        }
        openControllersScreenIfNeeded();
    }

    private void removeAccount() {
        Account account = Injection.provideAccounts().getLastAccount();
        com.lordemex.data.accounts.Controller controller = Injection.provideController();
        // The controller is removed only when both an account and a controller exist. Logout, the
        // toast and the login screen follow in every case.
        if (account != null && controller != null) {
            account.removeController(controller.getControllerKey());
        }
        AppUtils.logout();
        view.showToastMessage(R.string.ui7_account_removed);
        view.openLoginScreen();
    }

    /**
     * zip pairs the first value from each source, so the result waits for both. For example,
     * details TRUE and account FALSE give FALSE. take(1) ends the stream after that first pair,
     * and threading comes from RxUtils.applySchedulers.
     */
    public static Observable<Boolean> observeConnectionReady() {
        return Observable.zip(refreshControllerDetails(), hasAccountData(),
                (detailsReady, accountReady) -> detailsReady && accountReady)
                .take(1).compose(RxUtils.applySchedulers());
    }

    protected void subscribeToData(boolean autoLogin) {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        // An unsubscribed composite drops anything added later, so start a fresh one
        subscriptions = new CompositeSubscription();

        // Bridges the RxJava 2 device stream to RxJava 1, keeping only the latest list when the
        // consumer falls behind. Each list is cached on the io scheduler, and errors are only
        // printed.
        subscriptions.add(RxJavaInterop.toV1Observable(deviceRepository.getDevices(), BackpressureStrategy.LATEST)
                .observeOn(Schedulers.io())
                .subscribe(DataCoreManager::cacheDevicesArrayList, Throwable::printStackTrace));

        // An error ends this stream with one null format. distinctUntilChanged skips repeated
        // values, so the cache is written only when the format actually changes.
        subscriptions.add(new AccountDevicesSource().execute()
                .map(details -> details.temperatureFormat)
                .onErrorReturn(throwable -> null).distinctUntilChanged()
                .subscribe(DataCoreManager::cacheTemperatureFormat));
    }

    protected void handleConnectionError(ControllerStatus connectedStatus) {
        handleKitDeviceStatus(connectedStatus);
    }

    protected void handleNetworkTypeChanged(ControllerNetworkType type, ControllerNetworkType oldState) {
        boolean console2G = type == ControllerNetworkType.MOBILE_NETWORK;
        boolean previousConsole2G = oldState == ControllerNetworkType.MOBILE_NETWORK;

        // Only a crossing of the mobile-network boundary reaches the view. Any other type changing
        // to MOBILE_NETWORK sends true, the reverse sends false, and MOBILE_NETWORK to
        // MOBILE_NETWORK sends nothing. A null old state counts as not mobile.
        if (console2G != previousConsole2G) {
            view.onControllerNetworkChanged(console2G);
        }
    }

    protected void handleMissingController(boolean status) {
        openControllersScreenIfNeeded();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is added only when shouldObserve is true, but onStop removes it either way.
        if (shouldObserve()) {
            statusBroadcaster.addListener(networkTypeListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        statusBroadcaster.removeListener(networkTypeListener);
    }

    @Override
    public void onStatusChanged(ControllerStatus newStatus, ControllerStatus oldStatus) {
        // This flag becomes handleConnected's autoLogin. Only when it is true does a connected
        // status show the loading message and wait for readiness; otherwise data subscriptions
        // start at once.
        boolean changeOnly = hasStatusChanged(newStatus, oldStatus);
        // A null status is handled as a missing controller and goes straight to the controller
        // list check.
        if (newStatus == null) {
            handleMissingController(changeOnly);
            return;
        }

        switch (newStatus) {
            case PANEL_CONNECTING: {
                handleConnecting();
                break;
            }
            case PANEL_DISCONNECTING: {
                onPanelDisconnecting();
                break;
            }
            case PANEL_DISCONNECTED: {
                // Disconnecting drops the data subscriptions. The next PANEL_CONNECTED rebuilds
                // them through handleConnected.
                clearSubscriptions();
                break;
            }
            case PANEL_IS_BACK: {
                onPanelIsBack();
                break;
            }
            case PANEL_CONNECTED: {
                handleConnected(changeOnly);
                break;
            }
            case PANEL_IS_DOWN: {
                onPanelIsDown();
                break;
            }
            case PANEL_CONNECTION_LOST: {
                onConnectionLost();
                break;
            }
            case PANEL_CONNECTION_ERROR: {
                // The previous status is passed on here, not the new error status.
                handleConnectionError(oldStatus);
                break;
            }
        }
    }

    public void connectController(final ControllerStatus status) {
        // The loading indicator is shown for every status, but a connect attempt happens only for
        // a connecting or connected status.
        showLoading(new LoadingData(R.string.kLastUnitConnectionFailed, false, false));
        if (status == ControllerStatus.PANEL_CONNECTING || status == ControllerStatus.PANEL_CONNECTED) {
            // Errors from the state source become FALSE, so the callback always runs. The state
            // result itself is not checked, and the controller is looked up again on each
            // emission.
            new ControllerStateSource().observe()
                    .onErrorReturn(throwable -> Boolean.FALSE)
                    .subscribe(result -> {
                        com.lordemex.data.accounts.Controller controller = Injection.provideController();
                        if (controller == null) {
                            handleMissingController(true);
                        } else {
                            // Connect errors are turned into FALSE, and the result is discarded.
                            controller.connect().onErrorReturn(throwable -> Boolean.FALSE).subscribe(connected -> {
                            });
                        }
                    });
        }
    }

    private void handleConnected(boolean autoLogin) {
        view.displayMachineState();
        // Resetting the count means a later run of errors must again reach three before it
        // redirects.
        kitDeviceRetryCount = 0;
        if (autoLogin) {
            showLoading(new LoadingData(R.string.ui7_connection_established, false, true));
            observeConnectionReady()
                    .subscribe(
                            ready -> subscribeToData(true),
                            throwable -> {
                                // Non-HTTP errors still lead to data subscriptions. HTTP errors
                                // other than 404 lead to neither subscriptions nor account
                                // removal.
                                if (!(throwable instanceof HttpException)) {
                                    subscribeToData(true);
                                    return;
                                }
                                HttpException exception = (HttpException) throwable;
                                // The controller is no longer found: remove it and return to login
                                if (exception.code() == 404) {
                                    removeAccount();
                                }
                            }
                    );
        } else {
            subscribeToData(false);
        }
    }
}
