package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.scene.callbacks.DeviceDataSourceListener;

/**
 * Button whose click toggles its component and, when the context is a DeviceDataSourceListener,
 * tells it the component's device was selected.
 */
public class DeviceSamsungCleanerButtonControl extends DeviceButtonControl {

    public DeviceSamsungCleanerButtonControl(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected void setupListeners() {
        // An inactive component is toggled even if the context cannot send; an active one only
        // when it can. The host is told only when the component has action data. Without a component
        // the click does nothing.
        setOnClickListener(new InternetCheckClickListener() {
            @Override
            public void onClick(View view) {
                if (getButtonComponent() != null && !getButtonComponent().isUpdated()) {
                    getButtonComponent().commitState();
                    if (getButtonComponent().getActionData() != null
                            && getContext() instanceof DeviceDataSourceListener) {
                        ((DeviceDataSourceListener) getContext()).onDeviceSelected(getButtonComponent().getDevice());
                    }
                } else if (getButtonComponent() != null && getContext() instanceof DeviceDataSourceListener) {
                    getButtonComponent().commitState();
                    if (getButtonComponent().getActionData() != null) {
                        ((DeviceDataSourceListener) getContext()).onDeviceSelected(getButtonComponent().getDevice());
                    }
                }
            }
        });
    }
}
