/*
 * Shows up to three siren buttons (strobe, siren and both), each matched to a device button
 * component by its control code. onFinishInflate looks up and styles the buttons. setupValues then
 * hides all three and reveals only those whose code appears among the component's controls,
 * handing each its button component.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceControlComponent;

public class DeviceFortrezzSirenControl extends LinearLayout {
    private DeviceButtonControl strobeButton;
    private DeviceButtonControl sirenButton;
    private DeviceButtonControl bothButton;

    public DeviceFortrezzSirenControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each lookup may come back null, so styling is guarded per button; all three get the same
     * dark selected and light default backgrounds and text colours.
     */
    protected void setupButtons() {
        strobeButton = (DeviceButtonControl) findViewById(R.id.strobeBtn);
        sirenButton = (DeviceButtonControl) findViewById(R.id.sirenBtn);
        bothButton = (DeviceButtonControl) findViewById(R.id.bothBtn);

        if (strobeButton != null) {
            strobeButton.setSelectedBackgroudResId(R.drawable.button_dark_selector);
            strobeButton.setDefaultBackgroundResId(R.drawable.button_light_normal);
            strobeButton.setSelectedTextColordResId(R.color.text_light_color);
            strobeButton.setDefaultTextColordResId(R.color.black);
        }

        if (sirenButton != null) {
            sirenButton.setSelectedBackgroudResId(R.drawable.button_dark_selector);
            sirenButton.setDefaultBackgroundResId(R.drawable.button_light_normal);
            sirenButton.setSelectedTextColordResId(R.color.text_light_color);
            sirenButton.setDefaultTextColordResId(R.color.black);
        }

        if (bothButton != null) {
            bothButton.setSelectedBackgroudResId(R.drawable.button_dark_selector);
            bothButton.setDefaultBackgroundResId(R.drawable.button_light_normal);
            bothButton.setSelectedTextColordResId(R.color.text_light_color);
            bothButton.setDefaultTextColordResId(R.color.black);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the buttons are found here.
        setupButtons();
    }

    /**
     * Requires all three buttons to have been found, since they are hidden without null checks. A
     * null component leaves the view visible with no buttons.
     */
    public void setupValues(DeviceComponentManager component) {
        setVisibility(View.VISIBLE);
        strobeButton.setVisibility(GONE);
        sirenButton.setVisibility(GONE);
        bothButton.setVisibility(GONE);

        if (component != null) {
            // Non-button controls and null or empty codes are skipped; codes compare ignoring
            // case, and a later control with the same code overrides the values set from an
            // earlier one.
            for (DeviceControlComponent control : component.getControlComponents()) {
                if (control instanceof DeviceButtonComponent) {
                    DeviceButtonComponent button = (DeviceButtonComponent) control;
                    String code = button.getControlState().controlCode;
                    if (!TextUtils.isEmpty(code)) {
                        if (code.equalsIgnoreCase("siren_strobe_strobe")) {
                            strobeButton.setVisibility(VISIBLE);
                            strobeButton.setupValues(button);
                        } else {
                            if (code.equalsIgnoreCase("siren_strobe_siren")) {
                                sirenButton.setVisibility(VISIBLE);
                                sirenButton.setupValues(button);
                            } else {
                                // Any other code is ignored.
                                if (code.equalsIgnoreCase("siren_strobe_both")) {
                                    bothButton.setVisibility(VISIBLE);
                                    bothButton.setupValues(button);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
