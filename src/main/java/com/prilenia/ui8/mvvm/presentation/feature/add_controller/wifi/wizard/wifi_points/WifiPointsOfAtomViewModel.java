/*
 * Drives one step of adding a controller over Wi-Fi. On first start it scans for secured networks
 * and fills a diffed list of rows, then waits for the password dialog to raise a connect click
 * through the shared WifiCredentials2 object. That click sends the SSID and passkey to the atom
 * and then asks for the atom's status; on success it navigates onward with the serial and MAC in a
 * bundle. Progress and failure reach the dialogs through LiveData fields, with connectionSucceeded
 * doubling as the progress dialog's visibility flag. Injection in onFirstStart must come before
 * anything else, since the injected fields are null until then.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Wifi;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui.wifi.connection.WifiConnectionMonitor;
import com.prilenia.ui.wifi.connection.WifiSetupRepository;
import com.prilenia.ui8.bundle.BundleParamsKt;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.BaseViewModel;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.request.WifiCredentials;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.AtomStatus;
import com.prilenia.ui8.navigation.Destination;
import com.prilenia.ui8.o1.wifi.WifiCredentials2;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

/**
 * Wi-Fi step of the atom wizard. It lists the secured networks the atom sees, asks for the password
 * of the one picked, sends the credentials to the atom and moves on with the atom's serial and MAC
 * once the atom reports its status.
 */
public final class WifiPointsOfAtomViewModel extends BaseViewModel implements WifiPointsContract, WifiPointItemListener {

    /**
     * The injected fields are filled by the injector in onFirstStart and are null before that,
     * which is why onCleared checks wifiCredentials.
     */
    public WifiSetupRepository wifiSetupRepository;

    public WifiConnectionMonitor wifiConnectionMonitor;

    public Resources resources;

    /**
     * This object is shared with the password dialog. It holds the picked SSID, the passkey typed
     * there and the connect-click flag this view model observes.
     */
    public WifiCredentials2 wifiCredentials;

    /**
     * The same LiveData is handed to every row, so one setValue in onWifiPointSelected reaches all
     * rows at once.
     */
    private final MutableLiveData<String> selectedSsid = new MutableLiveData<>();
    /**
     * Rows are matched by SSID and compared by full Wifi equality. A rescan that returns the same
     * network with changed fields therefore updates that row in place.
     */
    private final DiffObservableList<WifiPointItemViewModel> items = new DiffObservableList<>(new DiffObservableList.Callback<WifiPointItemViewModel>() {
        @Override
        public boolean areItemsTheSame(WifiPointItemViewModel oldItem, WifiPointItemViewModel newItem) {
            return oldItem.getWifi().getSsid().equals(newItem.getWifi().getSsid());
        }

        @Override
        public boolean areContentsTheSame(WifiPointItemViewModel oldItem, WifiPointItemViewModel newItem) {
            return oldItem.getWifi().equals(newItem.getWifi());
        }
    });
    /**
     * Each row also gets this view model as its listener, which is how a tap reaches
     * onWifiPointSelected.
     */
    private final ItemBinding<WifiPointItemViewModel> itemBinding =
            ItemBinding.<WifiPointItemViewModel>of(BR.item, R.layout.controller_wifi_item).bindExtra(BR.listener, this);
    private final ObservableField<String> subtitle = new ObservableField<>("");
    private final ObservableBoolean emptyVisible = new ObservableBoolean(false);

    /**
     * The state the failure dialog reads its texts from (see WifiPointErrorTextsKt).
     */
    private final MutableLiveData<WifiSetupState> setupState = new MutableLiveData<>(WifiSetupState.IdleState.INSTANCE);

    private final MutableLiveData<Boolean> attemptingConnection = new MutableLiveData<>();
    private final MutableLiveData<Boolean> connectionSucceeded = new MutableLiveData<>();
    private final SingleLiveEvent<String> failureReason = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> controllerFound = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> wifiReachable = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> networkOpen = new SingleLiveEvent<>();

    /**
     * The password dialog raises the connect click through the shared credentials.
     */
    private final Observer<Boolean> connectClickObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean clicked) {
            // Only a true value acts. The flag is reset to false first so that a click is not sent
            // again if the current value is delivered anew, as observeForever does for a newly
            // registered observer.
            if (Boolean.TRUE.equals(clicked)) {
                wifiCredentials.getIsConnectBtnClicked().setValue(false);
                sendCredentials();
            }
        }
    };

    @Override
    public void onFirstStart() {
        super.onFirstStart();
        // Injection must come first, because the observer registration and the scan below both use
        // injected fields.
        ComponentHolder.getAddControllerInjector(getDisposables()).inject(this);
        // observeForever has no lifecycle owner, so this observer stays registered until onCleared
        // removes it.
        wifiCredentials.getIsConnectBtnClicked().observeForever(connectClickObserver);
        loadNetworks();
    }

    private void loadNetworks() {
        // Each call starts a new subscription; onRetry relies on this to scan again.
        Disposable disposable = wifiSetupRepository.getSecuredNetworks().subscribe(
                networks -> {
                    List<WifiPointItemViewModel> rows = new ArrayList<>();
                    for (Wifi wifi : networks) {
                        rows.add(new WifiPointItemViewModel(wifi, selectedSsid));
                    }
                    // update diffs against the current rows. An empty result clears the list and
                    // shows the empty view.
                    items.update(rows);
                    emptyVisible.set(rows.isEmpty());
                },
                error -> showFailure(WifiSetupState.ScanFailedState.INSTANCE, error));
        getDisposables().add(disposable);
    }

    /**
     * Picking a network remembers its SSID for the credentials and opens the password dialog.
     */
    @Override
    public void onWifiPointSelected(WifiPointItemViewModel viewModel) {
        String ssid = viewModel.getWifi().getSsid();
        selectedSsid.setValue(ssid);
        // The SSID is stored in the shared credentials because sendCredentials reads it from
        // there, not from the row.
        wifiCredentials.setSsid(ssid);
        networkOpen.setValue(true);
    }

    /**
     * Sends the stored SSID and password to the atom, then reads the atom's status. A refused
     * password reopens the password dialog marked as rejected.
     */
    private void sendCredentials() {
        // Setting connectionSucceeded to true shows the progress dialog read through
        // getVisibilityProgressDialog. Each outcome below sets it back to false, which dismisses
        // that dialog.
        wifiReachable.setValue(true);
        connectionSucceeded.setValue(true);
        // The SSID and passkey are read at click time, so the passkey is whatever the dialog
        // stored before raising the click.
        WifiCredentials credentials = new WifiCredentials(wifiCredentials.getSsid(), wifiCredentials.getPasskey());
        // flatMap asks for the atom's status only after the credentials call succeeds. The
        // accepted value itself is not inspected, and an error from either call reaches the same
        // error handler.
        Disposable disposable = wifiSetupRepository.sendWifiCredentials(credentials)
                .flatMap(accepted -> wifiSetupRepository.getAtomStatus())
                .subscribe(
                        this::onAtomConnected,
                        error -> {
                            // A failure of either call ends here: the progress dialog is dismissed
                            // and the failure state becomes CredentialsFailedState.
                            connectionSucceeded.setValue(false);
                            setupState.setValue(WifiSetupState.CredentialsFailedState.INSTANCE);
                            controllerFound.setValue(true);
                        });
        getDisposables().add(disposable);
    }

    private void onAtomConnected(AtomStatus atomStatus) {
        // The progress dialog is dismissed and the connected state is recorded before navigating.
        connectionSucceeded.setValue(false);
        setupState.setValue(WifiSetupState.ConnectedToNmaState.INSTANCE);
        Bundle bundle = new Bundle();
        // The serial and MAC travel to the next wizard step in the bundle passed with NextAction.
        BundleParamsKt.setSerialOfAtom(bundle, atomStatus.getSN());
        BundleParamsKt.setMaccAddressOfAtom(bundle, atomStatus.getMAC());
        addViewControl(new Destination.NavAction.NextAction(bundle));
    }

    private void showFailure(WifiSetupState state, Throwable error) {
        connectionSucceeded.setValue(false);
        setupState.setValue(state);
        // A null message becomes an empty string, so observers of failureReason never receive
        // null.
        failureReason.setValue(error.getMessage() != null ? error.getMessage() : "");
    }

    /**
     * Retry after a failure scans the networks again.
     */
    @Override
    public void onRetry() {
        // Resetting to idle first clears the failure state; a new scan failure sets
        // ScanFailedState again through showFailure.
        setupState.setValue(WifiSetupState.IdleState.INSTANCE);
        loadNetworks();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // wifiCredentials is still null if the view model is cleared before onFirstStart injected
        // it. Otherwise, the forever-observer would keep this view model reachable from the shared
        // credentials.
        if (wifiCredentials != null) {
            wifiCredentials.getIsConnectBtnClicked().removeObserver(connectClickObserver);
        }
    }

    public final DiffObservableList<WifiPointItemViewModel> getItems() {
        return items;
    }

    public final ItemBinding<WifiPointItemViewModel> getItemBinding() {
        return itemBinding;
    }

    public final ObservableField<String> getSubtitle() {
        return subtitle;
    }

    public final ObservableBoolean getEmptyVisible() {
        return emptyVisible;
    }

    public final MutableLiveData<WifiSetupState> getSetupState() {
        return setupState;
    }

    @Override
    public MutableLiveData<Boolean> getAttemptingConnection() {
        return attemptingConnection;
    }

    @Override
    public MutableLiveData<Boolean> getConnectionSucceeded() {
        return connectionSucceeded;
    }

    /**
     * Read by name by the status dialog (setVmClass(..., "visibilityProgressDialog")), which
     * dismisses itself when this turns false.
     */
    public final MutableLiveData<Boolean> getVisibilityProgressDialog() {
        // This returns the same LiveData as getConnectionSucceeded, so both names see every
        // change.
        return connectionSucceeded;
    }

    @Override
    public SingleLiveEvent<String> getFailureReason() {
        return failureReason;
    }

    @Override
    public SingleLiveEvent<Boolean> getControllerFound() {
        return controllerFound;
    }

    @Override
    public SingleLiveEvent<Boolean> getWifiReachable() {
        return wifiReachable;
    }

    @Override
    public SingleLiveEvent<Boolean> getNetworkOpen() {
        return networkOpen;
    }

    /**
     * Steps of the Wi-Fi setup that the failure dialog can report.
     */
    public abstract static class WifiSetupState {
        /**
         * The private constructor means only the nested classes here can extend WifiSetupState,
         * and each of them exposes a single INSTANCE.
         */
        private WifiSetupState() {
        }

        public static final class IdleState extends WifiSetupState {
            public static final IdleState INSTANCE = new IdleState();
        }

        public static final class ScanFailedState extends WifiSetupState {
            public static final ScanFailedState INSTANCE = new ScanFailedState();
        }

        public static final class CredentialsFailedState extends WifiSetupState {
            public static final CredentialsFailedState INSTANCE = new CredentialsFailedState();
        }

        public static final class CheckStatusState extends WifiSetupState {
            public static final CheckStatusState INSTANCE = new CheckStatusState();
        }

        public static final class ConnectedToNmaState extends WifiSetupState {
            public static final ConnectedToNmaState INSTANCE = new ConnectedToNmaState();
        }

        public static final class InternetCheckFailedState extends WifiSetupState {
            public static final InternetCheckFailedState INSTANCE = new InternetCheckFailedState();
        }

        public static final class ConnectRefusedState extends WifiSetupState {
            public static final ConnectRefusedState INSTANCE = new ConnectRefusedState();
        }

        public static final class CloseRequestedState extends WifiSetupState {
            public static final CloseRequestedState INSTANCE = new CloseRequestedState();
        }
    }
}
