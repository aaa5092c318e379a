/*
 * Displays an electric meter's readings as one line of text in an inflated plug layout, shown only
 * when a component is given.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceElectricMeterComponent;

public class DeviceElectricMeterControl extends LinearLayout {
    private TextView measurementsView = null;

    public DeviceElectricMeterControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    /**
     * Appends each non-negative reading with its unit and skips negative ones. Each reading after
     * watts gets three leading spaces even when watts is skipped, so watts 12.5, kWh -1 and amps
     * 0.5 give "12.5Watt   0.5A", and without watts the text starts with spaces.
     */
    private String buildMeasurementText(DeviceElectricMeterComponent component) {
        StringBuilder messageBuilder = new StringBuilder();

        if (component.getWatts() >= 0.0d) {
            messageBuilder.append(component.getWatts());
            messageBuilder.append("Watt");
        }

        if (component.getKwh() >= 0.0d) {
            messageBuilder.append("   ");
            messageBuilder.append(component.getKwh());
            messageBuilder.append("kWh");
        }

        if (component.getAmps() >= 0.0d) {
            messageBuilder.append("   ");
            messageBuilder.append(component.getAmps());
            messageBuilder.append("A");
        }

        // Volts also depend on the showElectricMeterVolts resource.
        if (component.getVolts() >= 0.0d && getResources().getBoolean(R.bool.showElectricMeterVolts)) {
            messageBuilder.append("   ");
            messageBuilder.append(component.getVolts());
            messageBuilder.append("V");
        }

        return messageBuilder.toString();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.device_control_plug, this);

        measurementsView = (TextView) findViewById(R.id.measurementsTv);
    }

    private void setupMessage(DeviceElectricMeterComponent component) {
        String text = buildMeasurementText(component);
        // The text is only reset when it differs from what is already shown.
        if (!text.contentEquals(measurementsView.getText())) {
            measurementsView.setText(text);
        }
    }

    public void setupValues(DeviceElectricMeterComponent component) {
        // Hidden first so that a null component leaves the view gone.
        this.setVisibility(View.GONE);
        if (component != null) {
            this.setVisibility(View.VISIBLE);
            setupMessage(component);
        }
    }
}
