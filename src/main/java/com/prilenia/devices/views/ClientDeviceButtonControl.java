/*
 * Device button with a light background and normal text by default, switching to a dark background
 * with light text when selected; the constructor sets these resources.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;

import com.homeautomation.signature.R;

public class ClientDeviceButtonControl extends DeviceButtonControl {

    public ClientDeviceButtonControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setDefaultBackgroundResId(R.drawable.button_light_selector);
        this.setSelectedBackgroudResId(R.drawable.button_dark_selected);
        this.setDefaultTextColordResId(R.color.text_normal_color);
        this.setSelectedTextColordResId(R.color.text_light_color);
    }
}
