/*
 * Shows house mode buttons for home, away, night and vacation, each bound to a matching button
 * component. The layout is inflated and the buttons found in the constructor, so setupValues can
 * run right after construction. It hides everything, then shows the view and only the buttons
 * whose mode code appears among the component's children.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.NestHomeAwayComponent;

public class DeviceHousePluginControl extends ConstraintLayout {
    private ClientDeviceButtonControl homeButton;
    private ClientDeviceButtonControl awayButton;
    private ClientDeviceButtonControl nightButton;
    private ClientDeviceButtonControl vacationButton;

    public DeviceHousePluginControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.device_house_plugin, this);
        findButtons();
    }

    private void findButtons() {
        homeButton = (ClientDeviceButtonControl) findViewById(R.id.homeButton);
        awayButton = (ClientDeviceButtonControl) findViewById(R.id.awayButton);
        nightButton = (ClientDeviceButtonControl) findViewById(R.id.nightButton);
        vacationButton = (ClientDeviceButtonControl) findViewById(R.id.vacationButton);
    }

    public void setupValues(NestHomeAwayComponent component) {
        // Everything is hidden first so that a null component, or a mode missing from a later
        // update, leaves nothing stale on screen.
        setVisibility(View.GONE);

        homeButton.setVisibility(GONE);
        awayButton.setVisibility(GONE);
        nightButton.setVisibility(GONE);
        vacationButton.setVisibility(GONE);

        if (component != null) {
            setVisibility(View.VISIBLE);

            // getChildren must not return null. Non-button children and null codes are skipped;
            // codes match ignoring case, any other code is ignored, and a repeated code rebinds
            // the same button to the later component.
            for (DeviceControlComponent control : component.getChildren()) {
                if (control instanceof DeviceButtonComponent) {
                    DeviceButtonComponent button = (DeviceButtonComponent) control;
                    String code = button.getControlState().controlCode;
                    if (code != null) {
                        if (code.equalsIgnoreCase("mode_home")) {
                            homeButton.setVisibility(VISIBLE);
                            homeButton.setupValues(button);
                        }
                        else if (code.equalsIgnoreCase("mode_away")) {
                            awayButton.setVisibility(VISIBLE);
                            awayButton.setupValues(button);
                        }
                        else if (code.equalsIgnoreCase("mode_night")) {
                            nightButton.setVisibility(VISIBLE);
                            nightButton.setupValues(button);
                        }
                        else if (code.equalsIgnoreCase("mode_vacation")) {
                            vacationButton.setVisibility(VISIBLE);
                            vacationButton.setupValues(button);
                        }
                    }
                }
            }
        }
    }
}
