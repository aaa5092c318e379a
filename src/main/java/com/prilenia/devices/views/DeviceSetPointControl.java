/*
 * Shows one thermostat set point, the primary one when heating and the secondary one otherwise.
 * Its value text and background are colored by the set point's mode. updateSetPoint stores the arc
 * component and the chosen set point, then colors the views. createSetPointDialog uses that stored
 * state to build an editing dialog. Until updateSetPoint has found a set point,
 * createSetPointDialog returns null.
 */
package com.prilenia.devices.views;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;
import com.prilenia.colorpicker.SetPointDialog;
import com.prilenia.devicehelpers.DeviceStatusFormatter;
import com.prilenia.devicehelpers.ToggleState;
import com.prilenia.modes.ThermostatMode;
import com.prilenia.callbacks.SetPointListener;
import com.prilenia.devices.components.DeviceArcComponent;
import com.prilenia.devices.components.SensorValue;
import com.prilenia.ui8.bundle.ControllerChecks;

public class DeviceSetPointControl extends FrameLayout {
	private DeviceArcComponent arcComponent;
	private ImageView background;
	private TextView valueText;
	private SensorValue setPoint;
	private boolean isHeating;

	public DeviceSetPointControl(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.device_set_point_control, this);

		setClickable(true);
		setFocusable(true);

		bindViews();
	}

    private void bindViews() {
        background = (ImageView) findViewById(R.id.setPointBackground);
        valueText = (TextView) findViewById(R.id.setPointTextView);
    }

	/**
	 * When the dialog is offered, the listener is attached only if the arc component has action
	 * data; otherwise the dialog is returned without it.
	 */
	public Dialog createSetPointDialog(final SetPointListener setPointListener) {
		// The dialog is only offered while the set point's mode is neither off nor eco and the toggle state is not enabled
		if (hasActiveMode() && !ToggleState.getInstance().isEnabled()) {
			SetPointDialog dialog = new SetPointDialog(getContext(), arcComponent, isHeating);

			if (arcComponent != null && arcComponent.getActionData() != null) {
				dialog.setListener(setPointListener);	
			}

			return dialog;
		}
		
		return null;
	}

	/**
	 * False when no set point is stored yet, or when its mode is OFF or ECO.
	 */
	private boolean hasActiveMode() {
		return (setPoint != null && setPoint.getUnit() != ThermostatMode.OFF && setPoint.getUnit() != ThermostatMode.ECO);
	}
	
	private void applyCoolColors() {
		if (valueText != null && background != null) {
			valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.set_point_cool));

			background.setImageResource(R.drawable.set_point_cold);
		}
	}

	private void applyHeatColors() {
		if (valueText != null && background != null) {
			valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.set_point_heat));

			background.setImageResource(R.drawable.set_point_hot);
		}
	}
	
	private void applyDefaultColors() {
		if (valueText != null && background != null) {
			valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_default_day_color));

			background.setImageResource(R.drawable.set_point_default);
		}
	}

	public void updateSetPoint(DeviceArcComponent arcComponent, boolean isHeating) {
		this.arcComponent = arcComponent;
		this.isHeating = isHeating;

		// arcComponent is dereferenced here, so it must be non-null.
		setPoint = isHeating ? arcComponent.getPrimarySetpoint() : arcComponent.getSecondarySetpoint();
		
		// A null set point leaves the previous text and colors in place.
		if (setPoint != null) {
			valueText.setText(DeviceStatusFormatter.formatThermostatValue(arcComponent.getDevice(), setPoint, arcComponent.getActionData() != null));

			// A disabled component or a set point with no mode gets the default colors.
			if (arcComponent.isEnabled() && setPoint.getUnit() != null) {
				switch (setPoint.getUnit()) {
					// OFF and AUTO are colored only on new firmware, with heat colors for the
					// heating set point and cool colors otherwise; on older firmware the previous
					// colors remain. Modes not listed in the switch also leave the colors
					// unchanged.
					case OFF:
					case AUTO:
						if (ControllerChecks.isNewFirmware()) {
							if (isHeating) {
								applyHeatColors();
							}
							else {
								applyCoolColors();
							}
						}
						break;
					case COOL:
					case FAN:
					case DRY:
						applyCoolColors();
						break;
					case ECO:
						applyDefaultColors();
						break;
					case HEAT:
						applyHeatColors();
						break;
				}
			}
			else {
				applyDefaultColors();
			}
		}
	}
}
