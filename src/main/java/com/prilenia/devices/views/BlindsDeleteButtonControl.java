package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.VideoDeviceInfo;

/**
 * Delete button custom view for blinds.<br>
 */
public class BlindsDeleteButtonControl extends PluginDetailsItem {

    /**
     * Device info
     */
    private VideoDeviceInfo deviceData;

    /**
     * Constructor
     *
     * @param context The context
     * @param attrs   The set of attributes
     */
    public BlindsDeleteButtonControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets up click listener
     */
    protected void bindViews() {
        // bindViews runs from onFinishInflate, so the inflated layout must contain delete_button.
        Button deleteButton = findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(view -> {
            // The unpair confirmation is shown only when the stored info carries a device; it
            // passes that device's idPK and categoryNum.
            if (deviceData.getDevice() != null) {
                showUnpairConfirmation(deviceData.getDevice().getDevice().idPK, deviceData.getDevice().getDevice().categoryNum);
            }
        });
    }

    /**
     * Called after inflating from XML layout.
     * It binds the views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Stores the device info used by the delete button.
     *
     * @param deviceInfo the device info
     */
    @Override
    public void setupValues(VideoDeviceInfo deviceInfo) {
        // The listener reads this field at click time, so the most recent setupValues call decides
        // which device is unpaired.
        deviceData = deviceInfo;
    }
}
