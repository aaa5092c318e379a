/*
 * Row view for one device in a scene selection list. It shows the device's name, or an
 * unnamed-device string when the name is null or empty. It also shows either a thermostat
 * temperature or a device icon. Views are looked up after inflation through the overridable
 * initViews. setupValues draws only when the list item's payload is a SceneDeviceItem and leaves
 * the row unchanged otherwise.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.devices.components.DeviceThermostatComponent;
import com.prilenia.scene.model.SceneDeviceItem;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class SelectDeviceLayout extends LinearLayout {

    protected ImageView deviceImage;
    private View thermostatIcon;
    private TextView deviceName;
    private TextView thermostatText;

    public SelectDeviceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Protected so subclasses can look up extra views; an override has to call this implementation
     * first, or the base fields stay null.
     */
    protected void initViews() {
        deviceImage = (ImageView) findViewById(R.id.deviceImageView);
        thermostatIcon = findViewById(R.id.thermostatIcon);
        deviceName = (TextView) findViewById(R.id.deviceNameTextView);
        thermostatText = (TextView) findViewById(R.id.thermostatTextView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setupDeviceIcon(SceneDeviceItem deviceItem) {

        // Both icon views are hidden first, so a reused row starts with neither showing before one
        // of the helpers below binds its own view.
        this.thermostatIcon.setVisibility(View.GONE);
        this.deviceImage.setVisibility(View.GONE);

        DeviceWithStaticData deviceWithStaticData =  deviceItem.getDevice();

        if(DeviceViewHelper.isThermostatDevice(deviceWithStaticData) ){
            // The temperature is read through a DeviceThermostatComponent built from the device
            // and turned into text with Double.toString, so 21.5 becomes "21.5" and 21 becomes
            // "21.0".
            String temp = Double.toString(new DeviceThermostatComponent(deviceItem.device,null).getTemperature());
            DeviceViewHelper.bindThermostatTemperature(deviceWithStaticData, this.thermostatText, temp, deviceItem.getDeviceType(), this.thermostatIcon);
        }
        else {
            DeviceViewHelper.bindDeviceIcon(deviceWithStaticData,
                    deviceItem.getComponents(), deviceImage, deviceItem.getDeviceType());
        }


    }

    public void setupValues(ListItemComponent listItemComponent) {
        if (listItemComponent.getPayload() != null) {
            if (listItemComponent.getPayload() instanceof SceneDeviceItem) {
                SceneDeviceItem deviceItem = (SceneDeviceItem)listItemComponent.getPayload();
                // A name counts only when it is non-null and has at least one character; otherwise
                // the unnamed-device string resource is shown.
                if (deviceItem.getDevice().getDevice().name != null && deviceItem.getDevice().getDevice().name.length() > 0)
                    deviceName.setText(deviceItem.getDevice().getDevice().name);
                else
                    deviceName.setText(R.string.ui7_unnamed_device);

                setupDeviceIcon(deviceItem);
            }
        }
    }

}
