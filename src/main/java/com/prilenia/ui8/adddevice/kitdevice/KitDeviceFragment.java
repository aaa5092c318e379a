/*
 * Shows a cancelable, untitled dialog listing kit devices and passes the chosen one to a listener.
 * The presenter loads the devices and calls back through showDevices and setLoading. The fragment
 * wraps each device in a KitDeviceItem inside the view model, and the inflated layout binds to
 * that model. Each item's selector is the presenter, so a choice runs through the presenter's
 * onReceived, back to openDevice and on to the OnDeviceSelectedListener.
 */
package com.prilenia.ui8.adddevice.kitdevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.homeautomation.signature.R;
import com.prilenia.databinding.SelectCameraTypeBinding;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.adddevice.wizard.devices.kit.KitDeviceFormatter;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Fragment to select a device
 */

public class KitDeviceFragment extends BasePresenterDialogFragment<KitDevicePresenter> implements KitDeviceView {

    public static final String TAG = KitDeviceFragment.class.getName();
    private final KitDeviceViewModel viewModel = new KitDeviceViewModel();

    public static KitDeviceFragment newInstance() {
        return new KitDeviceFragment();
    }

    @Override
    public void setLoading(boolean status) {
        // Writes the observable flag, so bound views update without a direct view call.
        viewModel.loading.set(status);
    }

    @Override
    public void openDevice(KitDevice kitDevice) {
        // The listener comes from FragmentUtils.findParentOrContext; when that yields null, the
        // choice is dropped.
        final OnDeviceSelectedListener listener =
                FragmentUtils.findParentOrContext(this, OnDeviceSelectedListener.class, false);
        if (listener != null) {
            listener.onDeviceChosen(kitDevice);
        }
    }

    @Override
    protected KitDevicePresenter createPresenter() {
        // Resource values are read once, here, and the presenter keeps them in final fields.
        return new KitDevicePresenterImpl(this, getString(R.string.kitDeviceOemName),
                getString(R.string.firmware_language),
                getResources().getString(R.string.environment),
                getResources().getInteger(R.integer.wizardVersion));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog95);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SelectCameraTypeBinding binding = SelectCameraTypeBinding.inflate(inflater);
        // Pulling down reloads through the presenter, which sets loading and then replaces the
        // list.
        binding.swipeRefresh.setOnRefreshListener(() -> getPresenter().refresh());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void showDevices(List<KitDevice> devices) {
        // Clearing first makes each call replace the rows rather than append, so a reload does not
        // duplicate them; an empty input leaves the list empty.
        viewModel.items.clear();
        Collection<KitDeviceItem> collection = rx.Observable.from(devices)
                .map(device -> new KitDeviceItem(
                        KitDeviceFormatter.formatDeviceName(device),
                        device,
                        getPresenter()))
                .toList().toBlocking().firstOrDefault(Collections.emptyList());
        viewModel.items.addAll(collection);
    }

    /**
     * Receives the kit device chosen in the list
     */
    public interface OnDeviceSelectedListener {

        void onDeviceChosen(KitDevice device);
    }
}
