/*
 * Shows a siren device's on/off icon and, when tapped, sends a stored control state through the
 * device's switch component. Callers must inject the component with setControlComponent and the
 * state to send with setDeviceControlState before anything happens. updateSirenIcon reads the
 * SwitchPower1 Status value from the component's device states and picks a drawable. onClick acts
 * only for the SIREN kind, and it notifies the context when that context implements
 * DeviceDataSourceListener.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.homeautomation.signature.R;
import com.prilenia.helpers.ImageLoader;
import com.prilenia.ui.model.SensorKind;
import com.prilenia.devices.components.DeviceSwitchComponent;
import com.prilenia.scene.callbacks.DeviceDataSourceListener;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;

import java.util.Map;

public class DeviceImageControl extends AppCompatImageView implements View.OnClickListener {

    private ImageView imageView;
    private DeviceSwitchComponent controlComponent;
    private DeviceControlState deviceControlState;


    public DeviceImageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setDevJsonFileName(String jsonFileName) {
    }


    /**
     * Runs from onFinishInflate, so imageView and the click listener exist before updateSirenIcon
     * or any tap relies on them.
     */
    private void bindImageView() {
        imageView = findViewById(R.id.deviceImageView);
        imageView.setOnClickListener(this);
    }


    /**
     * Does nothing unless the component, its control state and its kind are all set. A missing
     * SwitchPower1 service or a missing Status variable leaves switchState empty, so no icon is
     * loaded.
     */
    public void updateSirenIcon() {
        if (controlComponent != null && controlComponent.getControlState() != null && controlComponent
                .getKind() != null) {
            final SensorKind kind = controlComponent.getKind();
            final Map<String, Map<String, HttpDeviceState>> deviceStates = controlComponent.getDevice().getDevice
                    ().states;
            final Map<String, HttpDeviceState> serviceStates = deviceStates.get("urn:upnp-org:serviceId:SwitchPower1");
            String switchState = "";

            if (serviceStates != null && serviceStates.size() > 0 && serviceStates.containsKey("Status")) {
                final HttpDeviceState status = serviceStates.get("Status");
                switchState = status.value;
            }

            if (!TextUtils.isEmpty(switchState)) {
                // NumberUtils.parseInt falls back to -1, so a non-numeric status counts as off.
                // Example: "1" parses to 1, which gives siren_on, while "0" or "abc" gives
                // siren_off.
                final int state = NumberUtils.parseInt(switchState, -1);
                final boolean isON = state > 0;

                // Only SIREN changes the icon; any other kind leaves the current drawable as it
                // is.
                switch (kind) {
                    case SIREN:
                        ImageLoader.loadIconResource(getContext(),
                                isON ?
                                        R.drawable.siren_on
                                        : R.drawable.siren_off,
                                imageView
                        );
                        break;
                }


            }

        }
    }

    public DeviceSwitchComponent getControlComponent() {
        return controlComponent;
    }


    /**
     * Ignores taps when no component is set and ignores every kind but SIREN. With a null stored
     * state it only logs, and nothing is sent.
     */
    @Override
    public void onClick(View v) {
        if (controlComponent != null) {
            SensorKind sensorKind = controlComponent.getKind();
            boolean isPendingCommand = false;
            switch (sensorKind) {
                case SIREN: {
                    // Read before setControlState. The listener is told only when a command was active
                    // before sending and is still active after.
                    isPendingCommand = controlComponent.getCommand() != null;
                    if (deviceControlState != null) {
                        controlComponent.setControlState(deviceControlState);
                        if (isPendingCommand && (controlComponent.getCommand() != null)) {
                            // The listener is the context itself, so nothing is notified when the
                            // view sits in a context that doesn't implement
                            // DeviceDataSourceListener.
                            if (getContext() instanceof DeviceDataSourceListener) {
                                ((DeviceDataSourceListener) getContext()).onDeviceSelected(controlComponent
                                        .device);
                            }
                        }
                    } else {
                        timber.log.Timber.i("Device control state is null when the command is send");
                    }
                }
                break;

                default:
            }
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindImageView();
    }


    /**
     * Must be called before updateSirenIcon or a tap for either of them to do anything.
     */
    public void setControlComponent(DeviceSwitchComponent controlComponent) {
        this.controlComponent = controlComponent;
    }


    /**
     * This is the state sent on the next SIREN tap. While it is null, taps only write a log line.
     */
    public void setDeviceControlState(DeviceControlState deviceControlState) {
        this.deviceControlState = deviceControlState;
    }
}
