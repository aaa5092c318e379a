/*
 * Observable state for one row of the device and pin assignment screen, built either from a pin
 * code copy or from a device. Each field starts at a default: empty name, not selected, not
 * checked, enabled and not pending. The chosen constructor then fills the fields from its source,
 * and the listener is kept for the row to report back through.
 */
package com.prilenia.ui8.pincodemanagement.pindevices;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prilenia.support.ResultListener;
import com.lordemex.data.models.devices.pincodes.BaseItemPinManagement;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;
import com.lordemex.data.models.devices.pincodes.PinCode;

public class PinDeviceItemViewModel {
    public ObservableField<String> name;
    public ObservableBoolean selected;
    public ObservableBoolean checked;
    public ObservableBoolean enabled;
    public ObservableBoolean pending;
    public ResultListener<BaseItemPinManagement> listener;
    public DevicePinManagementModel device;
    public String deviceId;
    public PinCode pinCode;

    /**
     * For a pin row, name, checked and pending come from the pin, while selected and enabled come
     * from the caller. deviceId comes from the pin copy, which attachPinCodes sets to the device
     * it belongs to. The device field stays null.
     */
    public PinDeviceItemViewModel(ResultListener<BaseItemPinManagement> listener, PinCode pinCode, boolean selected, boolean enabled) {
        this.name = new ObservableField<>("");
        this.selected = new ObservableBoolean(false);
        this.checked = new ObservableBoolean(false);
        this.enabled = new ObservableBoolean(true);
        this.pending = new ObservableBoolean(false);

        this.listener = listener;
        this.pinCode = pinCode;
        this.selected.set(selected);
        this.name.set(pinCode.name);
        this.checked.set(pinCode.isChecked);
        this.enabled.set(enabled);
        this.pending.set(pinCode.pending);
        this.deviceId = pinCode.deviceId;
    }

    /**
     * For a device row, checked, enabled and pending keep their defaults and pinCode stays null.
     * Name and selected come from the device, whose name bindDeviceName fills in.
     */
    public PinDeviceItemViewModel(ResultListener<BaseItemPinManagement> listener, DevicePinManagementModel device) {
        this.name = new ObservableField<>("");
        this.selected = new ObservableBoolean(false);
        this.checked = new ObservableBoolean(false);
        this.enabled = new ObservableBoolean(true);
        this.pending = new ObservableBoolean(false);

        this.listener = listener;
        this.device = device;
        this.name.set(device.nameDevice);
        this.selected.set(device.isSelected);

        this.deviceId = device.deviceId;
    }
}
