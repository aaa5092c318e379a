/*
 * Loads pin codes together with their devices and keeps the latest result in one model that every
 * display call reads from. The constructor starts a load. On resume, it reloads when the last load
 * subscription is no longer active, then shows the stored pins at once. A swipe refresh reloads
 * and turns the spinner on. Opening the editor or the restrictions screen is refused while any
 * device the pin is assigned to is offline. Deletes go through a confirmation on the view and
 * reload the list when the request succeeds. SavedState saves and restores the model.
 */
package com.prilenia.ui8.pincodemanagement.pincodes;

import android.os.Parcel;
import android.os.Parcelable;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.models.devices.pincodes.PinCodeAssignDeviceModel;
import com.lordemex.data.models.devices.pincodes.PinsAndDevicesManagementModel;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.RequestPinManagementCenterModel;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.pincodes.DevicePinsLoader;
import com.lordemex.domain.pincodes.PinManagementStatusRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class PinCodeListPresenter extends BasePresenter<PinCodeListView> implements PinCodeListPresenterContract, StateHolder<PinCodeListPresenter.SavedState> {

    /**
     * Latest loaded model. It starts as a freshly built model, so resume has something to show
     * before the first load returns.
     */
    private PinsAndDevicesManagementModel pinsAndDevices;
    /**
     * The running load; it is cancelled before each new one starts.
     */
    private Subscription loadSubscription;

    protected PinCodeListPresenter(PinCodeListView view) {
        super(view);

        pinsAndDevices = new PinsAndDevicesManagementModel();
        // The first load starts before any view is attached. Its result reaches the view only if
        // one is attached by then; otherwise resume shows the stored pins later.
        loadPinCodes();
    }

    /**
     * Stops the refresh indicator. The "Plugin is not installed." message is shown to the user as
     * is; any other load error shows the generic server connection message.
     */
    private void onLoadError(Throwable e) {
        if ("Plugin is not installed.".equalsIgnoreCase(e.getMessage())) {
            if (isAttached()) {
                view.setRefreshing(false);
                view.showToastMessage(e.getMessage());
            }
        } else {
            if (isAttached()) {
                view.setRefreshing(false);
            }
            showMessage(R.string.error_message_connecting_to_server);
        }

    }

    /**
     * Returns false only if a device this pin is assigned to is listed as offline. Ids are
     * compared ignoring case. Assigned ids with no matching device, and an empty or missing
     * assignment list, count as online.
     */
    private boolean allDevicesOnline(List<PinCodeAssignDeviceModel> onDevice) {
        // Example: a pin on "A1" and "b2", with device "a1" listed offline, returns false because
        // the ids match ignoring case.
        for (PinCodeAssignDeviceModel m : onDevice != null ? onDevice : new ArrayList<PinCodeAssignDeviceModel>()) {
            for (DevicePinManagementModel d : pinsAndDevices.devices) {
                if (m.id.equalsIgnoreCase(d.deviceId) && !d.isOnlineDevice) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sends a single delete request keyed by name. On success it reloads the list so the deleted
     * pin is no longer shown.
     */
    private void deletePinCode(String name) {
        List<RequestPinManagementCenterModel> pinCodes = new ArrayList();
        RequestPinManagementCenterModel m = new RequestPinManagementCenterModel();
        m.action = "delete";
        m.name = name;
        pinCodes.add(m);
        // On failure only the server connection message is shown and the list is not reloaded.
        executeUseCaseWithProgress(new PinManagementStatusRequest(pinCodes), true)
                .subscribe(statusModels -> {
                    loadPinCodes();
                }, throwable -> {
                    showMessage(R.string.error_message_connecting_to_server);
                });
    }

    private void loadPinCodes() {
        // Drops the previous load's subscription so its result cannot be delivered after this
        // one's.
        RxJavaUtils.unSubscribe(loadSubscription);

        addLegacySubscription(loadSubscription = executeUseCaseWithProgress(new DevicePinsLoader(), true)
                .subscribe(data -> {
                    // Stored even when no view is attached, so resume and refreshPinCodes can show
                    // it later.
                    pinsAndDevices = data;
                    if (isAttached()) {
                        view.setRefreshing(false);
                        view.showPinCodes(data.pinCodes);
                    }
                }, e -> {
                    onLoadError(e);
                }));
    }

    @Override
    public void showDevices() {
        // Opens the add dialog with the device list from the latest load.
        view.showAddDialog(pinsAndDevices.devices);
    }

    @Override
    public void onPinCodeSelected(PinCode item) {
        // Editing is refused when a device the pin is assigned to is offline.
        if (allDevicesOnline(item.onDevice)) {
            view.showEditDialog(item, pinsAndDevices.devices);
        } else {
            showMessage(R.string.ui7_pmc_pin_assigned_to_failed_devices);
        }
    }

    @Override
    public void resume() {
        super.resume();

        // After the reload check, the stored model is redisplayed at once, even though it may be
        // older than a load still pending.
        if (RxJavaUtils.isUnSubscribed(loadSubscription)) {
            loadPinCodes();
        }
        view.showPinCodes(pinsAndDevices.pinCodes);
    }

    @Override
    public SavedState getState() {
        return new SavedState(pinsAndDevices);
    }

    @Override
    public boolean onPinCodeLongClick(PinCode pinCode) {
        if (pinCode.name != null) {
            // Pins without a name cannot be deleted, because the delete request is keyed by name.
            view.confirmDelete(() -> deletePinCode(pinCode.name));
        }
        return false;
    }

    @Override
    public void onRefresh() {
        loadPinCodes();
        // The indicator is switched on after the load starts. A failed load switches it off again
        // through onLoadError.
        view.setRefreshing(true);
    }

    @Override
    public void onReceived(PinCode code) {
        if (allDevicesOnline(code.onDevice)) {
            view.showRestrictions(code);
        } else {
            showMessage(R.string.ui7_pmc_pin_assigned_to_failed_devices_restrictions);
        }
    }

    @Override
    public void setState(SavedState state) {
        if (state != null) {
            // The restored model replaces the current one and is shown immediately if a view is
            // attached.
            pinsAndDevices = state.model;
            if (isAttached()) {
                view.showPinCodes(pinsAndDevices.pinCodes);
            }
        }
    }

    @Override
    public void refreshPinCodes() {
        // Shows the stored model without fetching; the fragment calls this when the editor reports
        // a change.
        if (isAttached()) {
            view.showPinCodes(pinsAndDevices.pinCodes);
        }
    }

    /**
     * Wraps the model so it can be written to a Parcel and read back. writeParcelable requires the
     * model itself to be Parcelable.
     */
    static class SavedState implements Parcelable {

        public SavedState(PinsAndDevicesManagementModel p) {
            this.model = p;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(model, flags);
        }

        protected SavedState(Parcel in) {
            this.model = (PinsAndDevicesManagementModel) in.readParcelable(PinsAndDevicesManagementModel.class.getClassLoader());
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private PinsAndDevicesManagementModel model;
    }
}
