/*
 * Lets the user adjust a component's heat or cool set point on an arc, switching between the two
 * with toggle buttons. onCreate inflates the layout and calls initViews, which decides which
 * buttons show and which set point the arc edits. Each arc selection comes back through
 * onComponentSelected and is written straight into the component. Save only records the current
 * heat or cool choice, and every dismissal reports onDismissed to the listener.
 */
package com.prilenia.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceArcComponent;
import com.prilenia.devices.components.SensorValue;
import com.prilenia.devices.views.SetPointArc;
import com.prilenia.modes.ThermostatMode;
import com.prilenia.callbacks.ComponentSelectionListener;
import com.prilenia.callbacks.SetPointListener;

public class SetPointDialog extends Dialog implements ComponentSelectionListener {

    private final DeviceArcComponent component;
    /**
     * True while the primary (heat) set point is being edited and false for the secondary (cool)
     * one; the toggle buttons flip it.
     */
    private boolean heatMode;

    private Button heatButton;
    private Button coolButton;

    private SetPointArc setPointArc;

    private SetPointListener listener;

    public SetPointDialog(Context context, DeviceArcComponent component, boolean heatMode) {
        super(context);
        this.component = component;
        this.heatMode = heatMode;
    }

    private void hideButtons() {
        heatButton.setVisibility(View.GONE);
        coolButton.setVisibility(View.GONE);
    }

    private void showCoolMode() {
        heatButton.setBackgroundResource(R.drawable.button_default_selector);
        heatButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),R.color.text_set_point_cool));
        coolButton.setBackgroundResource(R.drawable.button_cool_selector);
        coolButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),R.color.text_set_point_cool_selector));
    }

    private void showHeatMode() {
        heatButton.setBackgroundResource(R.drawable.button_heat_selector);
        heatButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),R.color.text_set_point_heat_selector));
        coolButton.setBackgroundResource(R.drawable.button_default_selector);
        coolButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),R.color.text_set_point_cool));
    }

    @Override
    public void onComponentSelected(SensorValue sensorValue) {
        // Writes the chosen value into the component at once, so cancelling later does not undo
        // it.
        if(heatMode) {
            component.setPrimarySetpoint(sensorValue);
        } else {
            component.setSecondarySetpoint(sensorValue);
        }
        // The listener hears of the change only when the component carries action data and a
        // listener is set.
        if (component.getActionData() != null) {
            if (listener != null) {
                listener.onSetPointChanged(component, heatMode);
            }
        }
    }

    protected DeviceArcComponent getComponent() {
        return component;
    }

    protected SetPointListener getListener() {
        return listener;
    }

    protected void initViews() {

        heatButton = findViewById(R.id.heatButton);

        coolButton = findViewById(R.id.coolButton);

        setPointArc = findViewById(R.id.customArc);

        Button saveSetPointButton = findViewById(R.id.saveSetPointButton);

        TextView cancelButton = findViewById(R.id.cancelButton);

        SensorValue primarySetPoint = component.getPrimarySetpoint();
        SensorValue secondSetPoint = component.getSecondarySetpoint();

        // Visibility follows isHeatEnabled and isCoolEnabled, but the branch below may still hide
        // both buttons.
        int heatVisibility = isHeatEnabled() ? View.VISIBLE : View.GONE;
        heatButton.setVisibility(heatVisibility);

        int coolVisibility = isCoolEnabled() ? View.VISIBLE : View.GONE;
        coolButton.setVisibility(coolVisibility);

        // Heat is highlighted only when editing heat with a HEAT primary; otherwise a COOL
        // secondary highlights cool, even in heat mode. For example, heat mode with a null primary
        // and a COOL secondary highlights cool, and if neither case matches, both buttons are
        // hidden.
        if(heatMode && primarySetPoint != null && primarySetPoint.getUnit() == ThermostatMode.HEAT) {
            showHeatMode();
        } else if(secondSetPoint != null && secondSetPoint.getUnit() == ThermostatMode.COOL) {
            showCoolMode();
        } else {
            hideButtons();
        }

        // The arc edits the set point that matches heatMode, using the cool gradient for the
        // secondary one.
        if(heatMode) {
            setPointArc.setSetPointComponent(component.getPrimarySetpoint());
        } else {
            setPointArc.setSetPointComponent(component.getSecondarySetpoint());
            setPointArc.applyCoolGradient();
        }

        // Arc selections are routed to onComponentSelected, which subclasses may override.
        setPointArc.setTemperatureSelectionListener(this);

        // Only acts when the dialog is in cool mode and a primary set point exists. It marks the
        // primary set point as HEAT before the arc shows it.
        heatButton.setOnClickListener(v -> {
            if(!heatMode && component.getPrimarySetpoint() != null) {
                final SensorValue heat = component.getPrimarySetpoint();
                heat.setUnit(ThermostatMode.HEAT);
                showHeatMode();
                heatMode = !heatMode;
                setPointArc.setSetPointComponent(heat);
            }
        });

        coolButton.setOnClickListener(v -> {
            // Mirror of the heat button: it acts only in heat mode with a secondary set point,
            // tags that set point COOL and switches the arc and its gradient.
            if(heatMode && component.getSecondarySetpoint() != null) {
                final SensorValue cool = component.getSecondarySetpoint();
                cool.setUnit(ThermostatMode.COOL);
                showCoolMode();
                heatMode = !heatMode;
                setPointArc.setSetPointComponent(cool);
                setPointArc.applyCoolGradient();
            }
        });

        saveSetPointButton.setOnClickListener(v -> {
            // Only the mode is stored here; the set point values were already written by
            // onComponentSelected.
            component.setHeatMode(heatMode);
            dismiss();
        });

        cancelButton.setOnClickListener(v -> dismiss());
    }

    protected boolean isCoolEnabled() {
        // With no secondary set point, cool is enabled only when the primary one is tagged COOL.
        if(component.getSecondarySetpoint() == null) {
            return component.getPrimarySetpoint() != null
                    && component.getPrimarySetpoint().getUnit() == ThermostatMode.COOL;
        }
        // With a secondary set point, auto mode or a COOL secondary enables cool.
        return component.isAutoMode() || component.getSecondarySetpoint().getUnit() == ThermostatMode.COOL;
    }

    protected boolean isHeatEnabled() {
        SensorValue primarySetPoint = component.getPrimarySetpoint();
        // && binds tighter than ||, so auto mode alone enables heat; otherwise a HEAT primary is
        // needed.
        return component.isAutoMode() || primarySetPoint != null && primarySetPoint.getUnit() == ThermostatMode.HEAT;
    }

    /**
     * The dismiss handler reads this field when it fires, so the listener may be set before or
     * after show.
     */
    public void setListener(SetPointListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_set_point);
        // Fires for save, cancel and any other dismissal alike, so onDismissed does not by itself
        // mean cancel.
        setOnDismissListener(dialogInterface -> {
            if(listener != null) {
                listener.onDismissed();
            }

        });
        initViews();
    }
}
