/*
 * Drives the last wizard screen: it shows the controller's id and name, picks the image and
 * instruction text by device type, and on Next connects to the controller and leaves the wizard.
 * Dependencies arrive through the add-controller injector in onFirstStart, so application,
 * resources and rxSchedulers are null before that call. Connecting runs service lookup, connect,
 * initialization and firmware check as one Single chain held in the view model's disposables. A
 * result sets the global connection type and starts the next activity. An error removes the
 * controller from the last account and navigates through openAddControllerStep.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.connection_done;

import android.app.Application;
import android.content.res.Resources;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.BaseViewModel;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.navigation.Destination;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.util.AppRxSchedulers;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public final class ConnectionDoneViewModel extends BaseViewModel implements ConnectionDoneView {

    /**
     * Public so ConnectionDoneViewModelInjector can assign it; null until onFirstStart has
     * injected.
     */
    public AppRxSchedulers rxSchedulers;

    public Application application;
    private final MutableLiveData<CharSequence> controllerIdLiveData = new MutableLiveData<>();
    private final MutableLiveData<CharSequence> controllerNameLiveData = new MutableLiveData<>();
    /**
     * Holds 0 until updateForDeviceType picks a drawable.
     */
    private final ObservableField<Integer> imageResId = new ObservableField<>(Integer.valueOf(0));

    /**
     * Stays empty until updateForDeviceType loads one of the two instruction strings.
     */
    private final ObservableField<String> instructions = new ObservableField<>("");

    public Resources resources;
    /**
     * Set to true as soon as the connect chain is subscribed, before any result arrives.
     */
    private final MutableLiveData<Boolean> isConnected = new MutableLiveData<>();

    @Override
    public void onFirstStart() {
        super.onFirstStart();
        // Must run before anything reads resources, application or rxSchedulers; the injector
        // receives this view model's disposables.
        ComponentHolder.getAddControllerInjector(getDisposables()).inject(this);
    }


    @Override
    public MutableLiveData<CharSequence> getControllerNameLiveData() {
        return this.controllerNameLiveData;
    }

    @Override
    public MutableLiveData<CharSequence> getControllerIdLiveData() {
        return this.controllerIdLiveData;
    }


    public final ObservableField<String> getInstructions() {
        return this.instructions;
    }

    public final ObservableField<Integer> getImageResId() {
        return this.imageResId;
    }

    public final Resources getResources() {
        return this.resources;
    }


    public final MutableLiveData<Boolean> getIsConnectedLiveData() {
        return this.isConnected;
    }


    private final void openAddControllerStep() {
        addViewControl(new Destination.Action2.UpdateLocation());
    }

    private final void openDevicesActivity() {
        addViewControl(new Destination.Action2.StartActivity(DevicesActivity.class, null, null, 6, null));
    }

    private final void openDashboardActivity() {
        // The dashboard class is resolved from the application at call time, so application must
        // already be injected.
        addViewControl(new Destination.Action2.StartActivity(DashboardNavigator.getDashboardActivityClass(this.application), null, null, 6, null));
    }

    private final void connectController(String controllerId) {
        io.reactivex.disposables.CompositeDisposable disposables = getDisposables();
        // Chain: get the connections service, connect this id, then initialize through
        // ConnectionInitFunction. The Boolean that reaches onConnectResult is therefore the
        // controller's hasNewFirmware value, or false when that lookup fails.
        Single flatMap = Injection.provideControllerConnectionsService()
                .flatMap(new ConnectControllerFunction(controllerId))
                .flatMap(new ConnectionInitFunction(controllerId));
        // The subscription is kept in the view model's disposables, with schedulers applied from
        // the injected rxSchedulers.
        disposables.add(
                RxSchedulersKt.applySchedulersSingle(flatMap, this.rxSchedulers).doOnSubscribe(
                        new Consumer<io.reactivex.disposables.Disposable>()
                        {
                            @Override
                            public final void accept(io.reactivex.disposables.Disposable disposable)
                            {
                                // Runs on subscription, before connect completes, so observers see
                                // true while the request is still in flight.
                                getIsConnectedLiveData().setValue(Boolean.TRUE);
                            }
                        }).subscribe(
                        new Consumer<Boolean>() {
                            public final void onConnectResult(boolean connected)
                            {
                                // The flag is stored through ConnectionStateHolder's static
                                // setter: true selects FullAccess, false selects RemoteAccess.
                                if (connected)
                                {
                                    ConnectionStateHolder.setConnectionType(ConnectionType.FullAccess.INSTANCE);
                                }
                                else
                                {
                                    ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
                                }
                                // A boolean resource chooses the landing screen; both branches
                                // leave the wizard by starting an activity.
                                if (getResources().getBoolean(R.bool.showDevicesScreenAfterLogin))
                                {
                                    openDevicesActivity();
                                }
                                else
                                {
                                    openDashboardActivity();
                                }
                            }

                            @Override
                            public void accept(Boolean connected)
                            {
                                onConnectResult(connected.booleanValue());
                            }
                        },
                        new Consumer<Throwable>()
                        {
                            @Override
                            public final void accept(Throwable error)
                            {
                                // Every failure in the chain lands here, including the
                                // RuntimeException ConnectionInitFunction throws when connect
                                // returns false.
                                timber.log.Timber.e(error, "Failed to connect to controller: " + controllerId);
                                // The controller that could not be reached is dropped from the account
                                Account lastAccount = Injection.provideAccounts().getLastAccount();
                                // With no last account there is nothing to remove, but the wizard
                                // still navigates back.
                                if (lastAccount != null)
                                {
                                    lastAccount.removeController(controllerId);
                                }
                                openAddControllerStep();
                            }
                        })
        );
    }


    @Override
    public void updateForDeviceType(boolean isPlugHub) {
        // Each branch sets both image and instructions; resources must be injected first or
        // getString is called on null.
        if (isPlugHub) {
            this.imageResId.set(Integer.valueOf(R.drawable.img_plughub_big));
            this.instructions.set(this.resources.getString(R.string.ui7_connect_controller_wireless_plughub_connected));
        } else {
            this.imageResId.set(Integer.valueOf(R.drawable.img_atom_big));
            this.instructions.set(this.resources.getString(R.string.ui7_connect_controller_wireless_atom_connected));
        }
    }

    public final void onNextClicked() {
        // A missing or empty id means there is nothing to connect, so the wizard goes back. For
        // example, "" calls openAddControllerStep, and "12345" calls connectController("12345").
        CharSequence text = getControllerIdLiveData().getValue();
        String id = text != null ? text.toString() : null;
        if (id == null || id.length() == 0) {
            openAddControllerStep();
        } else {
            connectController(id);
        }
    }
}
