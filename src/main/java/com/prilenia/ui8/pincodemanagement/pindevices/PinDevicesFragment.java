/*
 * Shows a flat list in which each device is followed by its pin codes, sorted by name. The
 * presenter is built from a device id taken from the fragment arguments. It calls showDevices or
 * showDeviceList, and each one builds a header row per device and a child row per pin, then
 * cancels the previous refresh subscription. The list then goes to postDeviceItems, which swaps it
 * into the view model's diff list on the UI thread. The layout binding gets the same presenter and
 * view model, and the presenter is cast to ResultListener and handed to every row.
 */
package com.prilenia.ui8.pincodemanagement.pindevices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.homeautomation.signature.R;
import com.prilenia.support.ResultListener;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ObservableUtils;
import com.prilenia.databinding.PinDevicesBindingBase;
import com.prilenia.ui8.adddevice.AddDeviceActivity;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;
import com.lordemex.data.models.devices.pincodes.PinCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;

public class PinDevicesFragment extends BasePresenterFragment<PinDevicesPresenterContract> implements PinDevicesView {

    /**
     * Holds the refresh started by the last postDeviceItems call; showDevices and showDeviceList
     * unsubscribe it before building a new list.
     */
    private Subscription subscription;
    private PinDevicesBindingBase binding;
    private PinDevicesViewModel viewModel = new PinDevicesViewModel();

    /**
     * Stores the id under the key that createPresenter reads; a fragment created without these
     * arguments ends up with -1.
     */
    public static PinDevicesFragment newInstance(int deviceId) {
        Bundle args = new Bundle();
        PinDevicesFragment  fragment = new PinDevicesFragment();
        args.putInt("DEVICE_ID_EXTRA", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Compares names ignoring case. A null entry or a pin with a null name sorts after named pins.
     */
    private Comparator<PinCode> pinCodeNameComparator(){
        // Two named pins compare by name ignoring case, so "alpha" sorts before "Bravo". If either
        // side lacks a name, Boolean.compare orders false before true: a named pin against an
        // unnamed one gives compare(false, true) = -1, and two unnamed pins give 0.
        return (it, pinCode) -> {
            if (it != null && it.name != null &&
                    pinCode != null && pinCode.name != null) {
                return it.name.compareToIgnoreCase(pinCode.name);
            }
            return Boolean.compare(it == null || it.name == null, pinCode == null || pinCode.name == null);
        };
    }

    /**
     * If the fragment has no activity, the list is dropped and subscription keeps its old value;
     * otherwise the assignment to subscription runs on the UI thread.
     */
    private void postDeviceItems(final List<PinDeviceItemViewModel> deviceItems) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> subscription = ObservableUtils.refreshItems(viewModel.items, deviceItems, PinDevicesFragment.this));
        }
    }

    /**
     * Sorts each device's pinCodes in place, so the model's own lists are reordered. Each pin row
     * copies the device's isSelected and isOnlineDevice as they are while the list is built.
     */
    @Override
    public void showDevices(List<DevicePinManagementModel> devices) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        List<PinDeviceItemViewModel> deviceItems = new ArrayList<>();
        for (DevicePinManagementModel device : devices) {
            deviceItems.add(new PinDeviceItemViewModel((ResultListener) getPresenter(), device));
            if (device.pinCodes != null && !device.pinCodes.isEmpty()) {
                Collections.sort(device.pinCodes, pinCodeNameComparator());
                for (PinCode pinCode : device.pinCodes) {
                    deviceItems.add(new PinDeviceItemViewModel((ResultListener) getPresenter(), pinCode, device.isSelected, device.isOnlineDevice));
                }
            }
        }
        postDeviceItems(deviceItems);
    }

    @Override
    protected PinDevicesPresenterContract createPresenter() {
        // Falls back to -1 when there are no arguments or the key is absent.
        int deviceId = getArguments() != null && getArguments().containsKey("DEVICE_ID_EXTRA") ?
                getArguments().getInt("DEVICE_ID_EXTRA") : -1;
        return new PinDevicesListPresenter(this, deviceId);
    }

    @Override
    public void setSaveButtonEnabled(boolean enabled) {
        // The value passed in is stored as the view model's loading flag as is, without inversion.
        viewModel.loading.set(enabled);
    }

    @Override
    public void showDeviceList(List<DevicePinManagementModel> devices, String selectedDeviceId) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        List<PinDeviceItemViewModel> deviceItems = new ArrayList<>();
        for (DevicePinManagementModel device : devices) {
            // "-1" means no selection, compared ignoring case. When a device matches, it is marked
            // selected before its rows are built, so its pin rows inherit isSelected = true.
            // Non-matching devices keep whatever flag they had, since nothing clears it.
            // selectedDeviceId must not be null.
            if (!selectedDeviceId.equalsIgnoreCase("-1")) {
                if (device.deviceId.equalsIgnoreCase(selectedDeviceId)) {
                    device.isSelected = true;
                }
            }
            deviceItems.add(new PinDeviceItemViewModel((ResultListener) getPresenter(), device));
            if (device.pinCodes != null && !device.pinCodes.isEmpty()) {
                Collections.sort(device.pinCodes, pinCodeNameComparator());
                for (PinCode pinCode : device.pinCodes) {
                    deviceItems.add(new PinDeviceItemViewModel((ResultListener) getPresenter(), pinCode, device.isSelected, device.isOnlineDevice));
                }
            }
        }
        postDeviceItems(deviceItems);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes the view model for binding variable id 23, then also sets the presenter and view
        // model through the generated setters.
        binding = (PinDevicesBindingBase) FragmentUtils.inflateBinding(inflater, R.layout.fragment_pin_devices_list_ui8, container, 23, viewModel);
        binding.setPresenter(getPresenter());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void openAddDeviceWizardActivity() {
        // Does nothing while detached; otherwise starts the add-device activity with the fixed
        // door-lock wizard key and the value "90".
        if (getContext() != null) {
            AddDeviceActivity.start(
                    getContext(),
                    "DEVICE_WIZARD_DOOR_LOCKS",
                    "90"
            );
        }
    }
}
