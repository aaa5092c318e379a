/*
 * A pair of on/off buttons for a master switch. setupValues hides both buttons, then shows and
 * configures each one whose child button component carries an "on" or "off" label, matched
 * ignoring case. A null component hides the whole layout.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceMasterSwitchComponent;

public class DeviceMasterSwitchControl extends LinearLayout {

    private DeviceButtonControl onButton;
    private DeviceButtonControl offButton;

    public DeviceMasterSwitchControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    protected void bindViews() {
        onButton = findViewById(R.id.onBtn);
        offButton = findViewById(R.id.offBtn);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Children that aren't DeviceButtonComponents, or that lack a control state or label, are
     * skipped. When two children share a label, the later one wins, because each match calls
     * setupValues again on the same button.
     */
    public void setupValues(DeviceMasterSwitchComponent masterSwitchComponent) {
        onButton.setVisibility(GONE);
        offButton.setVisibility(GONE);

        if (masterSwitchComponent != null) {
            this.setVisibility(VISIBLE);
            for (DeviceControlComponent controlComponent : masterSwitchComponent.getChildren()) {
                if (controlComponent instanceof DeviceButtonComponent) {
                    DeviceButtonComponent buttonComp = (DeviceButtonComponent) controlComponent;
                    if (buttonComp.getControlState() != null && buttonComp.getControlState().label != null) {
                        String label = buttonComp.getControlState().label.text;

                        // Example: a child labelled "ON" shows onButton, while a child labelled
                        // "Toggle" matches neither and leaves both buttons hidden.
                        if (label.equalsIgnoreCase("on")) {
                            onButton.setVisibility(VISIBLE);
                            onButton.setupValues(buttonComp);
                        } else if (label.equalsIgnoreCase("off")) {
                            offButton.setVisibility(VISIBLE);
                            offButton.setupValues(buttonComp);
                        }
                    }
                }
            }

        } else {
            this.setVisibility(GONE);
        }
    }
}
