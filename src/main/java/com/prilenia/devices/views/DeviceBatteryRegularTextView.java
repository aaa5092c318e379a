/*
 * Displays a battery level as an optional percentage text and a right-side icon picked from the
 * level. setBatteryLevel stores the value and redraws both at once.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;

import com.homeautomation.signature.R;
import com.prilenia.base.views.RegularTextView;

import java.util.Locale;

/**
 * Text view that displays the device battery status
 */
public class DeviceBatteryRegularTextView extends RegularTextView {

    /**
     * Device battery level
     * 0-100
     */
    private int batteryLevel;

    /**
     * {@link DeviceBatteryRegularTextView} constructor
     *
     * @param context The context
     * @param attrs   Set of attributes
     */
    public DeviceBatteryRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Updates the text view status value and icon
     */
    private void updateBatteryDisplay() {
        // A boolean resource decides whether the number is shown; when false the text is cleared
        // and only the icon remains. For example, 45 gives 45 followed by the percent symbol
        // string.
        if (getResources().getBoolean(R.bool.hasBatteryTextDisplayed)) {
            setText(String.format(Locale.getDefault(), "%d%s", batteryLevel, getContext().getString(R.string.percent_symbol)));
        } else {
            setText(null);
        }

        // Branches are checked in order, so each level takes the first bucket that contains it: 0
        // alone, 1 to 10, 11 alone, 12 to 20, then tens up to 40, 41 to 49, 50 alone, then tens up
        // to 100. For example, 35 fails the 30 test and takes the 40 icon. A negative level lands
        // in the 10 bucket, and a level above 100 matches no branch and keeps the previous icon.
        if (batteryLevel == 0) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_battery_0, 0);
        } else if (batteryLevel <= 10) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_battery_10, 0);
        } else if (batteryLevel == 11) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_battery_11, 0);
        } else if (batteryLevel <= 20) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_battery_20, 0);
        } else if (batteryLevel <= 30) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_battery_30, 0);
        } else if (batteryLevel <= 40) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_battery_40, 0);
        } else if (batteryLevel < 50) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_battery_49, 0);
        } else if (batteryLevel == 50) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_battery_50, 0);
        } else if (batteryLevel <= 60) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_battery_60, 0);
        } else if (batteryLevel <= 70) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_battery_70, 0);
        } else if (batteryLevel <= 80) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_battery_80, 0);
        } else if (batteryLevel <= 90) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_battery_90, 0);
        } else if (batteryLevel <= 100) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_battery_100, 0);
        }
    }

    /**
     * Sets device battery level percentage
     *
     * @param batteryLevel 0-100
     */
    public void setBatteryLevel(int batteryLevel) {
        // Stored before redrawing because updateBatteryDisplay reads the field.
        this.batteryLevel = batteryLevel;
        updateBatteryDisplay();
    }
}
