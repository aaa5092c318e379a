/*
 * Window-covering panel that holds open, close, up, stop and down buttons and a position slider,
 * shown according to the children of a DeviceWindowCovComponent. onFinishInflate finds the views
 * and gives every button found the same dark backgrounds and light text. setupValues hides all six
 * views, then shows only those that some child component matches. Buttons are matched by control
 * code, ignoring case, and the slider by component type; children with other codes or types are
 * ignored. A null component hides the whole panel.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceSliderComponent;
import com.prilenia.devices.components.DeviceWindowCovComponent;

import java.util.List;

/**
 * UI of window cov device (contains controls of specific window cov device)
 */

public class DeviceWindowCovView extends LinearLayout {

    protected DeviceButtonControl upButton;
    protected DeviceButtonControl downButton;
    protected DeviceButtonControl openButton;
    protected DeviceButtonControl closeButton;
    protected DeviceButtonControl stopButton;
    protected DeviceSliderView windowDimmer;

    public DeviceWindowCovView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Each lookup is null-checked here, so styling works even if the layout omits a button.
     * setupValues, however, expects all six views to exist.
     */
    private void bindButtons() {
        openButton = findViewById(R.id.openButton);
        if (openButton != null) {
            openButton.setSelectedBackgroudResId(R.drawable.button_dark_normal);
            openButton.setDefaultBackgroundResId(R.drawable.button_dark_selector);
            openButton.setSelectedTextColordResId(R.color.text_light_color);
            openButton.setDefaultTextColordResId(R.color.text_light_color);
        }

        closeButton = findViewById(R.id.closeButton);
        if (closeButton != null) {
            closeButton.setSelectedBackgroudResId(R.drawable.button_dark_normal);
            closeButton.setDefaultBackgroundResId(R.drawable.button_dark_selector);
            closeButton.setSelectedTextColordResId(R.color.text_light_color);
            closeButton.setDefaultTextColordResId(R.color.text_light_color);
        }

        upButton = findViewById(R.id.upButton);
        if (upButton != null) {
            upButton.setSelectedBackgroudResId(R.drawable.button_dark_normal);
            upButton.setDefaultBackgroundResId(R.drawable.button_dark_selector);
            upButton.setSelectedTextColordResId(R.color.text_light_color);
            upButton.setDefaultTextColordResId(R.color.text_light_color);
        }

        stopButton = findViewById(R.id.stopButton);
        if (stopButton != null) {
            stopButton.setSelectedBackgroudResId(R.drawable.button_dark_normal);
            stopButton.setDefaultBackgroundResId(R.drawable.button_dark_selector);
            stopButton.setSelectedTextColordResId(R.color.text_light_color);
            stopButton.setDefaultTextColordResId(R.color.text_light_color);
        }

        downButton = findViewById(R.id.downButton);
        if (downButton != null) {
            downButton.setSelectedBackgroudResId(R.drawable.button_dark_normal);
            downButton.setDefaultBackgroundResId(R.drawable.button_dark_selector);
            downButton.setSelectedTextColordResId(R.color.text_light_color);
            downButton.setDefaultTextColordResId(R.color.text_light_color);
        }

        // The slider keeps its own styling; only its reference is stored.
        windowDimmer = findViewById(R.id.windowDimmer);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindButtons();
    }

    public void setupValues(DeviceWindowCovComponent deviceWindowComponent) {
        // Everything starts hidden, so a reused view shows only the controls of the current
        // component.
        openButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        upButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        downButton.setVisibility(View.GONE);
        windowDimmer.setVisibility(View.GONE);

        if (deviceWindowComponent != null) {

            this.setVisibility(View.VISIBLE);

            // Children are applied in order. A later child of the same kind rebinds the same view,
            // so with two sliders the second one's values are shown.
            List<DeviceControlComponent> deviceItems = deviceWindowComponent.getChildren();

            for (DeviceControlComponent itemComponent : deviceItems) {

                // Example: children [slider, button with code WC_STOP] leave only the dimmer and
                // the stop button visible.
                if (itemComponent instanceof DeviceSliderComponent) {
                    DeviceSliderComponent sliderComponent = (DeviceSliderComponent) itemComponent;
                    windowDimmer.setVisibility(View.VISIBLE);
                    windowDimmer.setSliderComponent(sliderComponent);
                    windowDimmer.updateFromComponent();

                } else if (itemComponent instanceof DeviceButtonComponent) {

                    DeviceButtonComponent buttonComponent = (DeviceButtonComponent) itemComponent;

                    // The null checks on getControlState and controlCode skip buttons that have no
                    // code instead of failing.
                    if (buttonComponent.getControlState() != null && buttonComponent.getControlState().controlCode != null && buttonComponent.getControlState().controlCode.equalsIgnoreCase("wc_close")) {

                        closeButton.setVisibility(View.VISIBLE);
                        closeButton.setupValues(buttonComponent);

                    } else if (buttonComponent.getControlState() != null && buttonComponent.getControlState().controlCode != null && buttonComponent.getControlState().controlCode.equalsIgnoreCase("wc_down")) {

                        downButton.setVisibility(View.VISIBLE);
                        downButton.setupValues(buttonComponent);

                    } else if (buttonComponent.getControlState() != null && buttonComponent.getControlState().controlCode != null && buttonComponent.getControlState().controlCode.equalsIgnoreCase("wc_open")) {

                        openButton.setVisibility(View.VISIBLE);
                        openButton.setupValues(buttonComponent);

                    } else if (buttonComponent.getControlState() != null && buttonComponent.getControlState().controlCode != null && buttonComponent.getControlState().controlCode.equalsIgnoreCase("wc_stop")) {

                        stopButton.setVisibility(View.VISIBLE);
                        stopButton.setupValues(buttonComponent);

                    } else if (buttonComponent.getControlState() != null && buttonComponent.getControlState().controlCode != null && buttonComponent.getControlState().controlCode.equalsIgnoreCase("wc_up")) {

                        upButton.setVisibility(View.VISIBLE);
                        upButton.setupValues(buttonComponent);
                    }
                }
            }
        } else {

            // With no component the whole panel is removed from layout, not just its controls.
            this.setVisibility(View.GONE);

        }
    }
}
