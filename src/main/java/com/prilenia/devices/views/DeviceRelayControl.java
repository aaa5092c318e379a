/*
 * Close and open buttons for a relay device. setupRelayValues hides everything, then shows the
 * layout and picks out child button components by control group: "2" configures close and "1"
 * configures open. A null component leaves the whole control hidden.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceRelayComponent;

public class DeviceRelayControl extends LinearLayout {

    private ClientDeviceButtonControl closeButton;
    private ClientDeviceButtonControl openButton;

    public DeviceRelayControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        closeButton = findViewById(R.id.closeButton);
        openButton = findViewById(R.id.openButton);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * True only when the component, its control state and its group are all non-null and the group
     * equals expectedGroup ignoring case.
     */
    private boolean matchesControlGroup(final DeviceButtonComponent component, final String expectedGroup) {
        final String controlGroup;
        if (component != null && component.getControlState() != null && component.getControlState().controlGroup != null)
            controlGroup = component.getControlState().controlGroup;
        else
            controlGroup = null;

        return controlGroup != null && controlGroup.equalsIgnoreCase(expectedGroup);
    }

    /**
     * Resetting visibility first stops a reused view from keeping buttons shown for an earlier
     * component. Non-button children and other groups are skipped, and when two children share a
     * group, the later one configures the button.
     */
    public void setupRelayValues(DeviceRelayComponent deviceModeChangeOnlyComponent) {
        this.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        openButton.setVisibility(GONE);
        if (deviceModeChangeOnlyComponent != null) {
            this.setVisibility(VISIBLE);
            for (DeviceControlComponent controlComponent : deviceModeChangeOnlyComponent.getChildren()) {
                if (controlComponent instanceof DeviceButtonComponent) {
                    DeviceButtonComponent buttonComp = (DeviceButtonComponent) controlComponent;
                    if (matchesControlGroup(buttonComp, "2")) {
                        closeButton.setVisibility(VISIBLE);
                        closeButton.setupValues(buttonComp);
                    } else if (matchesControlGroup(buttonComp, "1")) {
                        openButton.setVisibility(VISIBLE);
                        openButton.setupValues(buttonComp);
                    }

                }
            }

        }
    }
}
