package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.prilenia.core.listeners.BaseClickListener;
import com.prilenia.scene.callbacks.DeviceDataSourceListener;

/**
 * Button whose click toggles its component and, when the context is a DeviceDataSourceListener,
 * sends the component's command data.
 */
public class DeviceSamsungCleanerButtonControl extends DeviceButtonControl {

    public DeviceSamsungCleanerButtonControl(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected void initClickListener() {
        // An inactive component is toggled even if the context cannot send; an active one only
        // when it can. A command goes out only when getCommand() is non-null. Without a component
        // the click does nothing.
        setOnClickListener(new BaseClickListener() {
            @Override
            public void onClick(View view) {
                if (getButtonComponent() != null && !getButtonComponent().isActive()) {
                    getButtonComponent().toggle();
                    if (getButtonComponent().getCommand() != null
                            && getContext() instanceof DeviceDataSourceListener) {
                        ((DeviceDataSourceListener) getContext()).sendCommand(getButtonComponent().commandData);
                    }
                } else if (getButtonComponent() != null && getContext() instanceof DeviceDataSourceListener) {
                    getButtonComponent().toggle();
                    if (getButtonComponent().getCommand() != null) {
                        ((DeviceDataSourceListener) getContext()).sendCommand(getButtonComponent().commandData);
                    }
                }
            }
        });
    }
}
