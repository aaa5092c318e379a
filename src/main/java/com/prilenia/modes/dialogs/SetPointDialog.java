/*
 * Lets the user pick a thermostat set point on an arc, then save or cancel. onCreate inflates the
 * layout and calls initViews, which wires the buttons and hands the arc a SensorValue built from
 * the shared ThermostatState. In auto mode the autoMode flag chooses whether the cool or the heat
 * set point is being edited. The heat and cool buttons flip that flag and rebuild the arc's
 * component. Each value picked on the arc is written straight into the same ThermostatState, which
 * save passes to the listener together with autoMode.
 */
package com.prilenia.modes.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.callbacks.ComponentSelectionListener;
import com.prilenia.devicehelpers.ToggleState;
import com.prilenia.devices.components.SensorValue;
import com.prilenia.devices.views.SetPointArc;
import com.prilenia.modes.listener.ModeSettingListener;
import com.prilenia.modes.state.ThermostatState;
import com.prilenia.modes.ThermostatMode;

public class SetPointDialog extends Dialog implements
		ComponentSelectionListener {

	private SetPointArc setPointArc;
	private ThermostatState state;
	private boolean autoMode;
	private ModeSettingListener listener;

	private Button heatButton;
	private Button coolButton;

	public SetPointDialog(Context context, ThermostatState thermostatState,
			boolean autoMode, ModeSettingListener onModeChanged) {
		super(context);
		this.state = thermostatState;
		this.autoMode = autoMode;
		this.listener = onModeChanged;
	}

	/**
	 * Maps the state's mode enum onto the enum the arc displays; off, unchanged and any other
	 * value all become OFF.
	 */
	private ThermostatMode toSetPointMode(
			com.prilenia.modes.model.ThermostatMode mode) {

		switch (mode) {

		case MODE_AUTO:
			return ThermostatMode.AUTO;
		case MODE_HEAT:
			return ThermostatMode.HEAT;
		case MODE_COOL:
			return ThermostatMode.COOL;
		case MODE_ECO:
			return ThermostatMode.ECO;
		case MODE_OFF:
		case MODE_UNCHANGED:
			return ThermostatMode.OFF;
		default:
			return ThermostatMode.OFF;
		}
	}

	private SensorValue buildSetPointComponent() {

		SensorValue component = new SensorValue();

		if (state.getMode() == com.prilenia.modes.model.ThermostatMode.MODE_AUTO) {

			// In auto mode, autoMode true shows the cool set point and false the heat one; every
			// other mode, cool included, shows the heat set point.
			component.setRoundedValue(autoMode ? state.getCoolSetPoint()
					: state.getHeatSetPoint());
		} else {
			component.setRoundedValue(state.getHeatSetPoint());
		}

		component.setValid(state.getMode() == com.prilenia.modes.model.ThermostatMode.MODE_AUTO ? autoMode
				: false);
		component.setLabel(state.getName());
		component.setValue(state.getAutoSetPoint());
		component.setMaximum(state.getMaxSetPoint());
		component.setMinimum(state.getMinSetPoint());
		component.setUnit(toSetPointMode(state.getMode()));

		return component;
	}

	private void initViews() {

		heatButton = (Button) findViewById(R.id.heatButton);
		coolButton = (Button) findViewById(R.id.coolButton);
		Button saveModeButton = (Button) findViewById(R.id.saveSetPointButton);
		TextView cancelButton = (TextView) findViewById(R.id.cancelButton);
		setPointArc = (SetPointArc) findViewById(R.id.customArc);

		// Runs after the buttons are found, since it styles them and sets their click handlers.
		updateButtons();
		setPointArc.setSetPointComponent(buildSetPointComponent());
		setPointArc.setTemperatureSelectionListener(this);

		saveModeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The state already holds any arc edits, because onComponentSelected writes into
				// it directly.
				listener.onModeSettingChanged(state, autoMode);
				ToggleState.getInstance().setEnabled(false);
				dismiss();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses without notifying the listener, but set points changed on the arc stay
				// in the state object.
				ToggleState.getInstance().setEnabled(false);
				dismiss();
			}
		});
	}

	private void showCoolStyle() {

		heatButton.setBackgroundResource(R.drawable.button_default_selector);
		heatButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),R.color.text_set_point_cool));

		coolButton.setBackgroundResource(R.drawable.button_cool_selector);
		coolButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),R.color.text_set_point_cool_selector));
	}

	private void showHeatStyle() {

		heatButton.setBackgroundResource(R.drawable.button_heat_selector);
		heatButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),R.color.text_set_point_heat_selector));

		coolButton.setBackgroundResource(R.drawable.button_default_selector);
		coolButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),R.color.text_set_point_cool));
	}

	private void updateButtons() {

		// Heat shows only in heat or auto mode and cool only in cool or auto mode, so in any other
		// mode both are gone.
		heatButton
				.setVisibility(state.getMode() == com.prilenia.modes.model.ThermostatMode.MODE_HEAT
						|| state.getMode() == com.prilenia.modes.model.ThermostatMode.MODE_AUTO ? View.VISIBLE
						: View.GONE);

		coolButton
				.setVisibility(state.getMode() == com.prilenia.modes.model.ThermostatMode.MODE_COOL
						|| state.getMode() == com.prilenia.modes.model.ThermostatMode.MODE_AUTO ? View.VISIBLE
						: View.GONE);

		if (!autoMode) {
			showHeatStyle();
		} else {
			showCoolStyle();
		}

		heatButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Acts only when switching sides, so tapping the already active button does
				// nothing. The component is rebuilt so the arc shows the heat set point.
				if (autoMode) {
					autoMode = !autoMode;
					SensorValue component = buildSetPointComponent();
					showHeatStyle();
					setPointArc.setSetPointComponent(component);
				}
			}
		});

		coolButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (!autoMode) {
					autoMode = !autoMode;
					SensorValue component = buildSetPointComponent();
					showCoolStyle();
					setPointArc.setSetPointComponent(component);
				}
			}
		});
	}

	@Override
	public void onComponentSelected(SensorValue component) {

		// Example: in auto mode with the cool side active, picking 22 sets coolSetPoint to 22; any
		// other case writes the heat set point.
		if (state.getMode() == com.prilenia.modes.model.ThermostatMode.MODE_AUTO
				&& autoMode) {
			state.setCoolSetPoint(component.getRoundedValue());
		} else {
			state.setHeatSetPoint(component.getRoundedValue());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getWindow() != null) {
			// A color of 0 is fully transparent, letting the layout's own background show.
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
		}

		// Window features must be requested before setContentView, and initViews needs the
		// inflated layout to find its views.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_preset_mode_set_point);
		initViews();
	}
}
