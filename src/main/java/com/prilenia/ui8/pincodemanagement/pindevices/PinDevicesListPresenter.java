/*
 * Manages which devices each pin code is assigned to, on a screen listing devices with their pins.
 * Each resume loads the user's devices and the pin data together. Every matched device gets its
 * own checked copies of the pins and takes its name from the user's device list. Ticking a pin
 * records the toggle in selectedPinCodes, keyed by pin name. saveChanges merges these toggles with
 * the current assignments into edit requests and writes the new assignments back into the shared
 * lists. Device selection is kept in deviceSelection so it survives reloads, and the state is
 * parcelled through SavedState.
 */
package com.prilenia.ui8.pincodemanagement.pindevices;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.lordemex.data.models.devices.pincodes.BaseItemPinManagement;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.models.devices.pincodes.PinCodeAssignDeviceModel;
import com.lordemex.data.models.devices.pincodes.PinsAndDevicesManagementModel;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.PinManagementStatusModel;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.RequestPinManagementCenterModel;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.pincodes.DevicePinsLoader;
import com.lordemex.domain.pincodes.PinManagementStatusRequest;
import com.lordemex.domain.device.source.UserDevicesSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscription;

public class PinDevicesListPresenter extends BasePresenter<PinDevicesView> implements PinDevicesPresenterContract, StateHolder<PinDevicesListPresenter.SavedState> {

    /**
     * Load subscription, replaced on each load.
     */
    private Subscription loadSubscription;
    /**
     * Devices as last shown. saveChanges reads the pin list of the first one.
     */
    private List<DevicePinManagementModel> devicePinModels;
    /**
     * Maps a pin name to the set of device ids toggled since the last save. A non-empty map
     * enables the save button.
     */
    private Map<String, Set<String>> selectedPinCodes;
    /**
     * Selection flag per device id, kept across loads so a reload restores the user's choice.
     */
    private Map<String, Boolean> deviceSelection;

    /**
     * Passed to the view as a string together with the full device list.
     */
    private int userCodeId;


    protected PinDevicesListPresenter(PinDevicesView view, int userCodeId) {
        super(view);
        this.userCodeId = userCodeId;
        this.devicePinModels = new ArrayList<>();
        selectedPinCodes = new HashMap<>();
        deviceSelection = new HashMap<>();
    }

    // Tracks which devices of a pin code were toggled since the last save
    private void togglePinCode(PinCode pinCode) {
        // A pin without a name is ignored entirely: nothing is recorded and isChecked is not
        // flipped.
        if (pinCode.name != null) {
            if (!selectedPinCodes.containsKey(pinCode.name)) {
                // Example: ticking pin "Front" on device "12" records {"Front": {"12"}}. Ticking
                // it on "12" again empties the set and removes the key, so toggling twice leaves
                // no pending change.
                selectedPinCodes.put(pinCode.name, new HashSet<>(Collections.singletonList(pinCode.deviceId)));
            } else {
                Set<String> devices = selectedPinCodes.get(pinCode.name);
                if (devices != null) {
                    if (devices.contains(pinCode.deviceId)) {
                        devices.remove(pinCode.deviceId);
                        if (devices.isEmpty()) {
                            selectedPinCodes.remove(pinCode.name);
                        }
                    } else {
                        devices.add(pinCode.deviceId);
                    }
                }
            }

            // Flips once per toggle so the row's checkbox state follows the click.
            pinCode.isChecked = !pinCode.isChecked;
        }
    }

    /**
     * Gives the device its own copy of every pin with a non-empty code. A copy is checked when the
     * pin's assignment lists this device id, compared ignoring case. The copies share the source
     * pin's onDevice list (an empty one for a pin on no device), which a save updates.
     */
    private DevicePinManagementModel attachPinCodes(DevicePinManagementModel device, List<PinCode> pinCodes) {
        // The first time a device is seen it is recorded as unselected; later loads keep whatever
        // the user set.
        if (!deviceSelection.containsKey(device.deviceId)) {
            deviceSelection.put(device.deviceId, false);
        }
        List<PinCode> pins = new ArrayList<>();
        for (PinCode p : pinCodes) {
            // Pins with a null or empty code get no copy on any device.
            if (!TextUtils.isEmpty(p.pinCode)) {
                PinCode pinCode = new PinCode();
                pinCode.deviceId = String.valueOf(device.deviceId);
                pinCode.name = p.name;
                pinCode.isChecked = false;
                // Every copy on an offline device is marked, whether or not it is checked.
                pinCode.isAssociatedWithOfflineDevice = !device.isOnlineDevice;
                if (p.onDevice != null) {
                    for (PinCodeAssignDeviceModel m : p.onDevice) {
                        if (m.id.equalsIgnoreCase(device.deviceId)) {
                            pinCode.isChecked = true;
                        }
                    }
                }
                // A pin on no device gets an empty list here, so the copies of that pin on every
                // device share this single list object.
                if (p.onDevice == null) {
                    p.onDevice = new ArrayList<>();
                }
                // Because the list is shared, saveChanges rewrites the assignment once and every
                // device's copy sees it.
                pinCode.onDevice = p.onDevice;
                pins.add(pinCode);
            }
        }

        device.pinCodes = pins;

        return device;
    }

    private void onLoadError(Throwable e) {
        // Unlike the pin list presenter, this one has no refresh indicator to stop.
        if ("Plugin is not installed.".equalsIgnoreCase(e.getMessage())) {
            if (isAttached()) {
                view.showToastMessage(e.getMessage());
            }
        } else {
            showMessage(R.string.error_message_connecting_to_server);
        }
    }

    private void onSaveResult(List<PinManagementStatusModel> statusModels) {
        // Each status not equal to "error" (ignoring case) redraws the devices and resets the save
        // button. With three successes the list is redrawn three times. Each error status shows
        // its first error text. selectedPinCodes was cleared when the save started, so the button
        // is disabled unless new toggles arrived since then.
        for (PinManagementStatusModel m : statusModels) {
            if (!m.status.equalsIgnoreCase("error")) {
                if (isAttached()) {
                    view.showDevices(devicePinModels);
                    view.setSaveButtonEnabled(!selectedPinCodes.isEmpty());
                }
            } else {
                view.showToastMessage(m.errors.get(0).error);
            }
        }
    }

    private List<DevicePinManagementModel> buildDevices(List<Device> devices, PinsAndDevicesManagementModel data) {

        // Attaches pins to every device, names it from the user's devices and drops devices with
        // no match. If any step throws, onErrorReturn ends the stream with a null that the filter
        // removes, so devices already built are kept and the rest are dropped. The blocking
        // first() runs inside combineLatest's combiner.
        return Observable.from(data.devices)
                .map(devicePinManagementModel -> attachPinCodes(devicePinManagementModel, data.pinCodes))
                .map(devicePinManagementModel -> bindDeviceName(devices, devicePinManagementModel))
                .onErrorReturn(e -> null)
                .filter(devicePinManagementModel -> devicePinManagementModel != null)
                .toList()
                .toBlocking()
                .first();
    }

    private DevicePinManagementModel bindDeviceName(List<Device> devices, DevicePinManagementModel devicePinManagementModel) {
        // Device ids are compared ignoring case. The first match supplies the name and the stored
        // selection flag. No match returns null, which buildDevices filters out. toList always
        // emits one list, so first() receives it even when nothing matches.
        return Observable.from(devices).filter(device -> device.id.equalsIgnoreCase(String.valueOf(devicePinManagementModel.deviceId))).toList()
                .map(filteredDevices -> {
                    if (filteredDevices.size() > 0) {
                        devicePinManagementModel.nameDevice = filteredDevices.get(0).name;
                        // attachPinCodes runs before this in buildDevices, so deviceSelection
                        // already holds this id and the unboxed flag is present.
                        devicePinManagementModel.isSelected = deviceSelection.get(devicePinManagementModel.deviceId);
                        return devicePinManagementModel;
                    } else {
                        return null;
                    }
                })
                .toBlocking()
                .first();
    }

    private void loadDevices() {
        RxJavaUtils.unSubscribe(loadSubscription);

        // Any unsaved ticks are discarded on every load. The empty check in onDevicesLoaded passes
        // unless new toggles come in before the result arrives.
        selectedPinCodes = new HashMap<>();

        // combineLatest emits once both sources have emitted, and again whenever either emits
        // later, rebuilding the list from the latest pair. Both loads run with progress shown.
        addLegacySubscription(loadSubscription = Observable.combineLatest(executeUseCaseWithProgress(new UserDevicesSource(), true), executeUseCaseWithProgress(new DevicePinsLoader(), true), (devices, data) -> buildDevices(devices, data))
                .subscribe(models -> {
                    onDevicesLoaded(models, String.valueOf(userCodeId));
                }, e -> onLoadError(e)));
    }

    private void onDevicesLoaded(List<DevicePinManagementModel> pinCodes, String userCodeId) {
        // A result that arrives while there are unsaved toggles is dropped whole, so it does not
        // overwrite the user's pending ticks. Example: the user ticks a pin before the load
        // finishes, and that load's result is ignored.
        if (selectedPinCodes.isEmpty()) {
            devicePinModels = pinCodes;
            if (isAttached()) {
                selectedPinCodes = new HashMap<>();
                // The map was just replaced with an empty one, so this always disables the button.
                view.setSaveButtonEnabled(!selectedPinCodes.isEmpty());
                view.showDeviceList(devicePinModels, userCodeId);
            }
        }
    }

    private void toggleDevice(DevicePinManagementModel devicePin) {
        // Only devices already seen by attachPinCodes get a stored flag, set to the inverse of the
        // clicked model's current flag.
        if (deviceSelection.containsKey(devicePin.deviceId)) {
            deviceSelection.put(devicePin.deviceId, !devicePin.isSelected);
        }
        for (DevicePinManagementModel model : devicePinModels) {
            // Flips the first model whose id is the same object as the clicked one, then stops.
            if (model.deviceId == devicePin.deviceId) {
                model.isSelected = !model.isSelected;
                break;
            }
        }
    }

    @Override
    public void onAddDeviceClick() {
        view.openAddDeviceWizardActivity();
    }

    @Override
    public void resume() {
        super.resume();
        // Every resume reloads, which also clears unsaved toggles.
        loadDevices();
    }

    @Override
    public void saveChanges() {
        List<RequestPinManagementCenterModel> requestPinManagementCenterModels = new ArrayList();
        // Needs at least one loaded device, because get(0) on an empty list throws. Every device
        // carries a copy of each pin, and copies of the same pin share one onDevice list, so the
        // first device's pins are enough.
        List<PinCode> pins = devicePinModels.get(0).pinCodes;

        for (PinCode p : pins) {
            // Only pins toggled since the last save produce a request.
            if (selectedPinCodes.containsKey(p.name)) {
                RequestPinManagementCenterModel m = new RequestPinManagementCenterModel();
                m.name = p.name;
                m.action = "edit";
                Set<String> selected = selectedPinCodes.get(m.name);

                if (selected != null) {
                    // Toggled devices combined with the current assignment give the new device set
                    for (PinCodeAssignDeviceModel d : p.onDevice != null ? p.onDevice : Collections.<PinCodeAssignDeviceModel>emptyList()) {
                        if (!selected.contains(d.id)) {
                            selected.add(String.valueOf(d.id));
                        } else {
                            selected.remove(d.id);
                        }
                    }

                    // The request's device order follows the HashSet's iteration order.
                    m.devices = new ArrayList<>(selected);
                    // The shared assignment becomes the new device set, so a later save starts from it
                    p.onDevice.clear();
                    for (String id : selected) {
                        PinCodeAssignDeviceModel d = new PinCodeAssignDeviceModel();
                        d.id = id;
                        p.onDevice.add(d);
                    }
                }
                requestPinManagementCenterModels.add(m);
            }
        }

        // Cleared before the request is sent, so the toggles are gone whether or not the save
        // succeeds; the local assignments were already rewritten above.
        selectedPinCodes.clear();

        // A failed save goes to onLoadError and shows the same messages as a failed load.
        executeUseCaseWithProgress(new PinManagementStatusRequest(requestPinManagementCenterModels), true)
                .subscribe(statusModels -> onSaveResult(statusModels),
                        throwable -> onLoadError(throwable));
    }

    @Override
    public SavedState getState() {
        // The toggle map is passed as is, so the parcel holds any pending toggles.
        return new SavedState(userCodeId, devicePinModels, selectedPinCodes);
    }

    @Override
    public void onReceived(BaseItemPinManagement value) {
        if (value instanceof DevicePinManagementModel) {
            DevicePinManagementModel pin = (DevicePinManagementModel) value;
            // A device click redraws the list. A pin click only refreshes the save button, because
            // the pin copy's isChecked has already flipped in place.
            toggleDevice(pin);
            if (isAttached()) {
                view.showDevices(devicePinModels);
            }
        } else {
            if (value instanceof PinCode) {
                PinCode pinCode = (PinCode) value;
                togglePinCode(pinCode);
                if (isAttached()) {
                    view.setSaveButtonEnabled(!selectedPinCodes.isEmpty());
                }
            }
        }
    }

    @Override
    public void setState(SavedState state) {
        if (state != null) {
            userCodeId = state.userCodeId;
            devicePinModels = state.devices;
            // Pending toggles are restored here. If a view is attached, the map is replaced with
            // an empty one right after the redraw, so restored toggles are kept only when no view
            // is attached yet.
            selectedPinCodes = state.selectedPins;
            if (isAttached()) {
                view.showDevices(devicePinModels);
                selectedPinCodes = new HashMap<>();
            }
        }
    }

    /**
     * Parcels the user code id, the device models (read back through their CREATOR) and the toggle
     * map.
     */
    static class SavedState implements Parcelable {

        SavedState(int userCodeId, List<DevicePinManagementModel> devices, Map<String, Set<String>> pins) {
            this.userCodeId = userCodeId;
            this.devices = devices;
            this.selectedPins = pins;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.userCodeId);
            dest.writeTypedList(this.devices);
            dest.writeMap(this.selectedPins);
        }

        protected SavedState(Parcel in) {
            this.userCodeId = in.readInt();
            this.devices = in.createTypedArrayList(DevicePinManagementModel.CREATOR);
            this.selectedPins = in.readHashMap(SavedState.class.getClassLoader());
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

        private List<DevicePinManagementModel> devices;
        private Map<String, Set<String>> selectedPins;
        private int userCodeId;
    }
}
