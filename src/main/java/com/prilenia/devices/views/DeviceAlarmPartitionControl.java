/*
 * Shows an alarm partition as a set of arming buttons plus a status line. After inflation,
 * setupButtons finds the status text and six button views and gives each present button the same
 * dark backgrounds and light text for both states. setupValues then hides everything, walks the
 * partition's children, reveals and configures one button per recognized button value, records a
 * label, and records the status variable. The status line is shown only when the partition carries
 * no action data.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.util.HtmlUtils;
import com.prilenia.devices.components.DeviceAlarmPartitionComponent;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceLabelComponent;
import com.prilenia.devices.components.DeviceVariableComponent;

public class DeviceAlarmPartitionControl extends LinearLayout {
    /**
     * Last partition passed to setupValues; when null, all buttons and the status text stay
     * hidden.
     */
    protected DeviceAlarmPartitionComponent component;

    protected TextView statusTextView;
    /**
     * Keeps its value across setupValues calls; set from a label child's resource string, with
     * HTML flattened to plain text, or else from its raw text.
     */
    protected String label = "";
    /**
     * Cleared at the start of each non-null setupValues pass and shown after the Status prefix.
     */
    protected String statusVariable = "";
    private DeviceButtonControl armedButton;
    private DeviceButtonControl armedInstantButton;
    private DeviceButtonControl disarmedButton;
    private DeviceButtonControl stayButton;
    private DeviceButtonControl stayInstantButton;
    private DeviceButtonControl forceButton;


    public DeviceAlarmPartitionControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Each button is configured only if the layout contains it. Default and selected text colors
     * are the same, so selection changes only the background.
     */
    protected void setupButtons() {
        statusTextView = findViewById(R.id.statusTextView);

        armedButton = findViewById(R.id.armedButton);
        if (armedButton != null) {
            armedButton.setSelectedBackgroudResId(R.drawable.button_dark_selected);
            armedButton.setDefaultBackgroundResId(R.drawable.button_dark_selector);
            armedButton.setSelectedTextColordResId(R.color.text_light_color);
            armedButton.setDefaultTextColordResId(R.color.text_light_color);
        }
        armedInstantButton = findViewById(R.id.armedInstantButton);
        if (armedInstantButton != null) {
            armedInstantButton.setSelectedBackgroudResId(R.drawable.button_dark_selected);
            armedInstantButton.setDefaultBackgroundResId(R.drawable.button_dark_selector);
            armedInstantButton.setSelectedTextColordResId(R.color.text_light_color);
            armedInstantButton.setDefaultTextColordResId(R.color.text_light_color);
        }
        disarmedButton = findViewById(R.id.disarmedButton);
        if (disarmedButton != null) {
            disarmedButton.setSelectedBackgroudResId(R.drawable.button_dark_selected);
            disarmedButton.setDefaultBackgroundResId(R.drawable.button_dark_selector);
            disarmedButton.setSelectedTextColordResId(R.color.text_light_color);
            disarmedButton.setDefaultTextColordResId(R.color.text_light_color);
        }
        stayButton = findViewById(R.id.stayButton);
        if (stayButton != null) {
            stayButton.setSelectedBackgroudResId(R.drawable.button_dark_selected);
            stayButton.setDefaultBackgroundResId(R.drawable.button_dark_selector);
            stayButton.setSelectedTextColordResId(R.color.text_light_color);
            stayButton.setDefaultTextColordResId(R.color.text_light_color);
        }
        stayInstantButton = findViewById(R.id.stayInstantButton);
        if (stayInstantButton != null) {
            stayInstantButton.setSelectedBackgroudResId(R.drawable.button_dark_selected);
            stayInstantButton.setDefaultBackgroundResId(R.drawable.button_dark_selector);
            stayInstantButton.setSelectedTextColordResId(R.color.text_light_color);
            stayInstantButton.setDefaultTextColordResId(R.color.text_light_color);
        }
        forceButton = findViewById(R.id.forceButton);
        if (forceButton != null) {
            forceButton.setSelectedBackgroudResId(R.drawable.button_dark_selected);
            forceButton.setDefaultBackgroundResId(R.drawable.button_dark_selector);
            forceButton.setSelectedTextColordResId(R.color.text_light_color);
            forceButton.setDefaultTextColordResId(R.color.text_light_color);
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are inflated, since findViewById needs them to exist.
        setupButtons();
    }

    public void setupValues(DeviceAlarmPartitionComponent component) {
        this.component = component;
        this.setVisibility(View.VISIBLE);
        // All six buttons and the status text are hidden first so that a button with no matching
        // child, or a null partition, leaves nothing visible from an earlier call. These calls use
        // the fields directly, so each of the six views must exist in the layout.
        armedButton.setVisibility(View.GONE);
        armedInstantButton.setVisibility(View.GONE);
        disarmedButton.setVisibility(View.GONE);
        stayButton.setVisibility(View.GONE);
        stayInstantButton.setVisibility(View.GONE);
        forceButton.setVisibility(View.GONE);
        statusTextView.setVisibility(View.GONE);
        if (this.component != null) {
            statusVariable = "";
            for (DeviceControlComponent controlComponent : this.component.getChildren()) {
                if (controlComponent instanceof DeviceButtonComponent) {
                    DeviceButtonComponent buttonComponent = (DeviceButtonComponent) controlComponent;
                    // Button children are matched on their display value, ignoring case; a null or
                    // empty value is skipped. If two children share a value, the later one's
                    // setupValues call replaces the earlier one on the same view.
                    String value = buttonComponent.getControlState().display.value;
                    if (!TextUtils.isEmpty(value)) {
                        if (value.equalsIgnoreCase("Armed")) {
                            armedButton.setVisibility(View.VISIBLE);
                            armedButton.setupValues(buttonComponent);
                        } else if (value.equalsIgnoreCase("ArmedInstant")) {
                            armedInstantButton.setVisibility(View.VISIBLE);
                            armedInstantButton.setupValues(buttonComponent);
                        } else if (value.equalsIgnoreCase("Disarmed")) {
                            disarmedButton.setVisibility(View.VISIBLE);
                            disarmedButton.setupValues(buttonComponent);
                        } else if (value.equalsIgnoreCase("Stay")) {
                            stayButton.setVisibility(View.VISIBLE);
                            stayButton.setupValues(buttonComponent);
                        } else if (value.equalsIgnoreCase("StayInstant")) {
                            stayInstantButton.setVisibility(View.VISIBLE);
                            stayInstantButton.setupValues(buttonComponent);
                        } else if (value.equalsIgnoreCase("Force") || value.equalsIgnoreCase("Night")) {
                            forceButton.setVisibility(View.VISIBLE);
                            forceButton.setupValues(buttonComponent);
                        }
                    }
                } else if (controlComponent instanceof DeviceLabelComponent) {
                    DeviceLabelComponent labelComponent = (DeviceLabelComponent) controlComponent;
                    // A label resource id takes precedence over plain text; the resource string
                    // goes through HtmlUtils.toSpanned and toString, which keeps the characters
                    // but drops any span styling.
                    if (labelComponent.getLabelResId() != null){
                        label = getResources().getString(labelComponent.getLabelResId());
                        label = HtmlUtils.toSpanned(label).toString();
                    }
                    else {
                        label = labelComponent.getText();
                    }
                } else if (controlComponent instanceof DeviceVariableComponent) {
                    // The last variable child wins. The statusVariable field is reset before the
                    // loop. The label field is not reset between calls, so a component without a
                    // label child keeps the earlier label.
                    statusVariable = ((DeviceVariableComponent) controlComponent).getValue();
                }
            }
            // With no action data the line reads, for example with statusVariable Ready, "Status:
            // Ready"; with no variable child it ends after the colon and space.
            if (this.component.getActionData() == null) {
                statusTextView.setVisibility(View.VISIBLE);
                statusTextView.setText(String.format("%s%s %s", "Status", ":", statusVariable));
            } else {
                statusTextView.setVisibility(View.GONE);
            }
        }
    }
}
