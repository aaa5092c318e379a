/*
 * Wraps one device model as a list row, with an observable name, selection and online flag, plus
 * the listener the row reports to.
 */
package com.prilenia.ui8.pincodemanagement.editor;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prilenia.support.ResultListener;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;

public class DeviceItemViewModel {
    public ObservableField<String> deviceName = new ObservableField<>("");
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableBoolean online = new ObservableBoolean(true);

    public ResultListener<DevicePinManagementModel> listener;
    public DevicePinManagementModel device;

    /**
     * The flags are copied once here; later changes to the device model's fields do not update
     * these observables.
     */
    public DeviceItemViewModel(ResultListener<DevicePinManagementModel> listener, DevicePinManagementModel device) {
        this.listener = listener;
        this.device = device;
        this.deviceName.set(device.nameDevice);
        this.selected.set(device.isSelected);
        this.online.set(device.isOnlineDevice);
    }
}
