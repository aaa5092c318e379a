/*
 * A toggle-switch view for a DeviceSwitchComponent. updateView reads the component's control state
 * to choose the label, the enabled state and one of three looks: off with the knob on the left,
 * and "armed" (for sensors and doors) or on with the knob on the right. A tap calls toggle, which
 * commits the component's state, or for a siren applies a control state given from outside. toggle
 * then reports the device to the host when the component has action data, and the optional
 * listener receives the new on/off value. isOn reads the state from the action arguments when
 * there are any, otherwise from the displayed value.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.helpers.AppUtils;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceSwitchComponent;
import com.prilenia.devices.views.controls.DeviceComponentMarker;
import com.prilenia.devicehelpers.DeviceStateHelper;
import com.prilenia.ui.model.SensorKind;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.scene.callbacks.DeviceDataSourceListener;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;

import rx.functions.Action1;

public class DeviceSwitchControl extends LinearLayout implements DeviceComponentMarker {

    /**
     * May be null, in which case isOn returns false and toggle and updateView do nothing.
     */
    protected DeviceSwitchComponent controlComponent;
    protected ImageView switchBackground;
    private TextView switchText;
    private ImageView leftToggle;
    private ImageView rightToggle;
    /**
     * Used only by toggle, and only when the component's kind is SIREN.
     */
    private DeviceControlState controlState;
    private Action1<Boolean> switchToggledListener;

    public DeviceSwitchControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isSensorOrDoor() {
        return controlComponent.getKind() == SensorKind.SENSOR ||
                controlComponent.getKind() == SensorKind.DOOR;
    }

    /**
     * Returns the first argument whose name matches exactly, or null. It expects the component to
     * have action data.
     */
    private ActionParam findArgument(String key) {
        for (ActionParam p : controlComponent.getActionData().getArguments()) {
            if (p.name.equals(key)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Changes only the colors; the callers decide which knob is visible.
     */
    private void setOffStyle() {
        switchBackground.setImageResource(R.drawable.switch_off_background);
        switchText.setTextColor(getResources().getColor(R.color.text_dark_color));
    }

    /**
     * A disabled switch keeps the off colors but still shows the knob on the right.
     */
    private void setArmStyle() {
        if (isEnabled()) {
            switchBackground.setImageResource(R.drawable.switch_arm_background);
            switchText.setTextColor(getResources().getColor(R.color.switch_arm_color));
        } else {
            setOffStyle();
        }
        leftToggle.setVisibility(View.GONE);
        rightToggle.setVisibility(View.VISIBLE);
    }

    private void setOffToggleStyle() {
        setOffStyle();
        leftToggle.setVisibility(View.VISIBLE);
        rightToggle.setVisibility(View.GONE);
    }

    private void setOnStyle() {
        if (isEnabled()) {
            switchBackground.setImageResource(R.drawable.switch_on_background);
            switchText.setTextColor(getResources().getColor(R.color.client_color));
        } else {
            setOffStyle();
        }
        leftToggle.setVisibility(View.GONE);
        rightToggle.setVisibility(View.VISIBLE);
    }

    protected void bindViews() {
        switchBackground = (ImageView) findViewById(R.id.switchBackground);
        switchText = (TextView) findViewById(R.id.switchTextView);
        leftToggle = (ImageView) findViewById(R.id.leftToggleImageView);
        rightToggle = (ImageView) findViewById(R.id.rightToggleImageView);

        // The callback receives the state after the change. With action data, toggle writes it there
        // and isOn reads it; without (a device list), the shown state changes only once the device
        // reports it, so the state after the tap is the one before it, switched.
        setOnClickListener(new InternetCheckClickListener() {
            @Override
            protected void clickEvent(View v) {
                boolean wasOn = isOn();
                toggle();
                if (switchToggledListener != null) {
                    switchToggledListener.call(controlComponent != null && controlComponent.getActionData() == null ? !wasOn : isOn());
                }
            }
        });
    }

    /**
     * With no action data or no arguments, the state comes from the displayed value. Otherwise it
     * comes from the first argument, or, on new firmware, from the argument named "Value" when
     * present. A nonzero result from resolveSwitchState means on. Example: arguments [A, Value]
     * read Value on new firmware and A otherwise.
     */
    public boolean isOn() {
        boolean on = false;
        if (controlComponent != null) {
            if (controlComponent.getActionData() == null || controlComponent.getActionData().getArguments().isEmpty()) {
                on = DeviceStateHelper.resolveSwitchState(controlComponent, controlComponent.getControlState().display.value) != 0;
            } else {
                ActionParam actionParam = controlComponent.getActionData().getArguments().get(0);
                if (ControllerChecks.isNewFirmware()) {
                    ActionParam tryAgain = findArgument("Value");
                    if (tryAgain != null) {
                        actionParam = tryAgain;
                    }
                }

                on = DeviceStateHelper.resolveSwitchState(controlComponent, actionParam.value) != 0;
            }
        }
        return on;
    }

    public void toggle() {
        if (controlComponent != null) {
            // Sirens take the state supplied through setDeviceControlState; every other kind
            // commits its own pending state.
            if (controlComponent.getKind() == SensorKind.SIREN)
                controlComponent.setControlState(controlState);
            else
                controlComponent.commitState();

            // Only components with action data report the device to the host, and only when the
            // host context is a DeviceDataSourceListener and a device is set.
            if (controlComponent.getActionData() != null) {
                if (getContext() instanceof DeviceDataSourceListener && controlComponent.device != null) {
                    ((DeviceDataSourceListener) getContext()).onDeviceSelected(controlComponent.device);
                }
            }
        }
    }

    public DeviceSwitchComponent getControlComponent() {
        return controlComponent;
    }

    public void updateView() {
        if (controlComponent != null) {
            if (controlComponent.getControlState() != null) {
                // A missing kind returns before anything is changed, so the view keeps its
                // previous look and text.
                if (controlComponent.getKind() == null) {
                    return;
                }
                // Enabled is set before styling because the on and armed looks read isEnabled.
                setEnabled(controlComponent.isEnabled());
                String text = null;

                if (controlComponent.getControlState().label != null) {
                    Text label = controlComponent.getControlState().label;
                    if (!TextUtils.isEmpty(label.text))
                        text = label.text;

                    // A langTag is looked up as a string resource by name and, when found,
                    // replaces the plain label text. With neither, the text is set to null.
                    if (!TextUtils.isEmpty(label.langTag)) {
                        int langId = AppUtils.getResourceId(label.langTag, com.prilenia.R.string.class);
                        if (langId > 0) {
                            text = getContext().getString(langId);
                        }
                    }
                }

                switchText.setText(text);
                boolean off = DeviceStateHelper.resolveSwitchState(controlComponent, controlComponent.getControlState().display.value) == 0;
                boolean deviceStatusIsOff = off;
                // For device types that pass hasPrefix343, the look is inverted. A resolved value
                // of 0 then shows the on or armed look instead of off.
                if (DeviceStateHelper.hasPrefix343(controlComponent.device.getDevice().deviceTypeId)) {
                    deviceStatusIsOff = !off;
                }
                if (deviceStatusIsOff) {
                    setOffToggleStyle();
                } else {
                    if (isSensorOrDoor()) {
                        setArmStyle();
                    } else {
                        setOnStyle();
                    }
                }

            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void setControlComponent(DeviceSwitchComponent switchComponent) {
        this.controlComponent = switchComponent;
    }

    /**
     * The argument is cast to DeviceSwitchComponent, so any other component type throws
     * ClassCastException before the view is refreshed.
     */
    public void setControlComponentAndSetup(DeviceControlComponent controlComponent) {
        setControlComponent((DeviceSwitchComponent) controlComponent);
        updateView();
    }

    public void setDeviceControlState(DeviceControlState deviceControlState) {
        this.controlState = deviceControlState;
    }

    /**
     * Passing null turns the callback off; the tap still toggles.
     */
    public void setOptionalOnSwitchToggledListener(Action1<Boolean> callback) {
        this.switchToggledListener = callback;
    }
}
