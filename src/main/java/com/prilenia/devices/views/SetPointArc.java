/*
 * Shows a thermostat set point on a circular seek arc with a degree label, mapping the component's
 * minimum to maximum range onto arc progress 0 to (max - min). setSetPointComponent must run after
 * inflation has bound both views; it chooses a heat or cool gradient, sets range, progress and
 * step, and sizes the text. While the user drags, the label shows progress plus minValue. On
 * release, that value is written back to the component and the selection listener is notified.
 * Text size depends on whether the display is portrait or landscape and is recomputed on
 * configuration changes.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;
import com.prilenia.devicehelpers.DeviceStatusFormatter;
import com.prilenia.callbacks.ComponentSelectionListener;
import com.prilenia.modes.ThermostatMode;
import com.prilenia.devices.components.SensorValue;

public class SetPointArc extends RelativeLayout implements SeekArc.OnSeekArcChangeListener {

    private TextView degreesText;
    private SeekArc seekArc;
    private SensorValue setPointComponent;
    /**
     * These defaults of 0 and 100 apply only until a component is set.
     */
    private int maxValue = 100;
    private int minValue = 0;
    private ComponentSelectionListener temperatureSelectionListener;

    public SetPointArc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The gradient runs horizontally from x = directionIntegral to x = 1000 and clamps colours
     * outside that span. The heat gradient starts at -30 and the cool one at 0.
     */
    private void applyGradient(int directionIntegral, int firstColor, int lastColor, int textColor) {
        LinearGradient linearGradient = new LinearGradient(directionIntegral, 0, 1000, 0, firstColor, lastColor, Shader.TileMode.CLAMP);

        seekArc.setLinearGradient(linearGradient);
        degreesText.setTextColor(textColor);
    }

    // The arc's progress is relative to minValue, so its range is maxValue - minValue.
    private void updateMaxValue() {
        maxValue = (int) setPointComponent.getMaximum();
        seekArc.setMax(maxValue - minValue);
    }

    private void updateMinValue() {
        minValue = (int) setPointComponent.getMinimum();
        seekArc.setMax(maxValue - minValue);
    }

    @Override
    public void onProgressChanged(SeekArc seekArc, double progress, boolean fromUser) {
        // The label shows the absolute value: progress 12 with minValue 10 displays "22", with the
        // component's label as a superscript.
        Spannable temperatureSpannable = DeviceStatusFormatter.formatSuperscript(String.valueOf(seekArc.getProgress() + this.minValue), setPointComponent.getLabel());

        degreesText.setText(temperatureSpannable);
    }

    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {

    }

    @Override
    public void onStopTrackingTouch(SeekArc seekArc) {
        // The absolute value is written back before the listener is notified, so the listener
        // receives the updated component.
        setPointComponent.setRoundedValue(seekArc.getProgress() + this.minValue);

        if (temperatureSelectionListener != null) {
            temperatureSelectionListener.onComponentSelected(setPointComponent);
        }
    }

    public void applyCoolGradient() {
        applyGradient(0, Color.rgb(21, 138, 191), Color.rgb(173, 186, 77), ContextCompat.getColor(getContext(), R.color.set_point_cool));
    }

    public SensorValue getSetPointComponent() {
        return this.setPointComponent;
    }

    public void updateTextSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Portrait means width is less than height, so a square display counts as landscape.
        if (metrics.widthPixels < metrics.heightPixels) {
            degreesText.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_arc_size_portrait));
        } else {
            degreesText.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_arc_size_landscape));
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateTextSize();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields are bound only once inflation finishes; before that, every method that uses
        // them would find them null.
        this.seekArc = findViewById(R.id.seekerArc);
        this.degreesText = findViewById(R.id.degreesText);
        this.seekArc.setOnSeekArcChangeListener(this);
    }

    public void setSetPointComponent(SensorValue component) {
        this.setPointComponent = component;

        // The heat gradient is used for HEAT, or for AUTO when the component is not valid. A valid
        // AUTO and every other unit get the cool gradient.
        if (this.setPointComponent.getUnit() == ThermostatMode.HEAT || (this.setPointComponent.getUnit() == ThermostatMode.AUTO && !this.setPointComponent.isValid())) {
            applyGradient(-30, Color.rgb(238, 152, 77), Color.rgb(255, 0, 0), ContextCompat.getColor(getContext(), R.color.set_point_heat));
        } else {
            applyCoolGradient();
        }

        // Use a step of 1 while setting range and progress, then apply the component's step.
        this.seekArc.setStep(1);
        // Max is read before min, so the first setMax uses the old minValue and the second one
        // corrects it. For example, minimum 10 and maximum 30 give an arc max of 20.
        this.updateMaxValue();
        this.updateMinValue();
        // Progress is relative to minValue, so a rounded value of 21 with minimum 10 sets progress
        // 11.
        this.seekArc.setProgress(this.setPointComponent.getRoundedValue() - this.minValue);
        this.seekArc.setStep(this.setPointComponent.getSetPointStep());
        this.updateTextSize();
    }

    public void setTemperatureSelectionListener(ComponentSelectionListener componentSelectionListener) {
        this.temperatureSelectionListener = componentSelectionListener;
    }
}
