/*
 * A device button control that sets its own default and selected backgrounds in the constructor
 * and wires the inherited listeners once inflation finishes. setupValues stores the button
 * component before refreshing the style, so the style reflects that component.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceButtonComponent;

public class QubinoDeviceButtonControl extends DeviceButtonControl {

    public QubinoDeviceButtonControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setDefaultBackgroundResId(R.drawable.button_normal_selected);
        this.setSelectedBackgroudResId(R.drawable.button_dark_normal);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupListeners();
    }

    @Override
    public void setupValues(DeviceButtonComponent deviceButtonComponent) {
        setButtonComponent(deviceButtonComponent);
        updateButtonStyle();
    }
}
