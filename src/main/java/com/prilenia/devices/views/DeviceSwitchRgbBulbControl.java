/*
 * A device item layout for an RGB bulb that hides the inherited edit button and builds its
 * component data from the device held by the host activity's plugins fragment.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.prilenia.devices.activities.RgbBulbActivity;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class DeviceSwitchRgbBulbControl extends DeviceTypeItemLayout {

    public DeviceSwitchRgbBulbControl(Context context, AttributeSet
            attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The edit button belongs to the base layout and is available only after super.bindViews
        // has run.
        editButton.setVisibility(View.GONE);
    }

    /**
     * A null argument or a null device leaves the view unchanged. The context must be an
     * RgbBulbActivity, otherwise the cast throws.
     */
    public void setupValues(VideoDeviceInfo videoDeviceInfo) {
        if (videoDeviceInfo != null) {
            DeviceWithStaticData device = ((RgbBulbActivity) getContext()).getPluginsFragment().getDevice();
            if (device != null) {
                deviceTypeComponent = new DeviceComponentManager(device);
                initPresenter();
            }
        }
    }
}
