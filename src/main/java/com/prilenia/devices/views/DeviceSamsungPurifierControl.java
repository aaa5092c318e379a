/*
 * Shows a Samsung air purifier's dust, fine-dust and odor readings, plus up to five buttons. The
 * constructor inflates the layout and bindViews sets the fixed header texts and stores the value
 * views and buttons. setupValues writes each reading as a label/value pair colored from a color
 * string in the component. It then routes each button child to the button whose index matches the
 * child's display value. A null component hides the control.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceSamsungPurifierComponent;
import com.prilenia.util2.DateFormats;

import java.util.HashMap;
import java.util.Map;

public class DeviceSamsungPurifierControl extends LinearLayout {
	/**
	 * BUTTONS_COUNT sizes both the button array and the lookup map; the map keys "0" to "4" cover
	 * exactly these indexes.
	 */
	private final static int BUTTONS_COUNT = 5;

	/**
	 * Filled in bindViews in layout order, so index 0 is sa_h1Button and index 4 is sa_h5Button.
	 */
	private final DeviceButtonControl[] filterButtons = new DeviceButtonControl[BUTTONS_COUNT];
	private TextView dustValue;
	private TextView dustLevel;
	private TextView fineDustValue;
	private TextView odorLevel;
	private TextView odorValue;

	public DeviceSamsungPurifierControl(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.device_control_samsung_purifier, this);

		setOrientation(LinearLayout.VERTICAL);
		setBaselineAligned(false);
		setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.general_padding));

		bindViews();
	}

    /**
     * A button becomes visible only here, when a child component matches it, so unmatched buttons
     * keep whatever visibility the layout gives them. Backgrounds are set before setupValues
     * receives the data.
     */
    private void setupButton(DeviceButtonComponent buttonData, DeviceButtonControl button) {
		button.setVisibility(View.VISIBLE);
		button.setSelectedBackgroudResId(R.drawable.button_samsung_selected);
		button.setDefaultBackgroundResId(R.drawable.button_samsung_default);
		button.setupValues(buttonData);
	}
	
	/**
	 * A null or empty string gives the default color. Otherwise Color.parseColor reads forms such
	 * as "#RRGGBB" or "#AARRGGBB", so "#FF0000" yields opaque red. Unreadable text makes
	 * parseColor throw IllegalArgumentException, which is logged and also yields the default
	 * color.
	 */
	private int parseColorOrDefault(final String color) {
		if (TextUtils.isEmpty(color)) {
			return getResources().getColor(R.color.samsung_purifier_default_values);
		}

		try {
			return Color.parseColor(color);
		}
		catch (IllegalArgumentException exc) {
			exc.printStackTrace();
			
			return getResources().getColor(R.color.samsung_purifier_default_values);
		}
	}

	/**
	 * A new map is built on every call. A display value of "2" selects filterButtons[2], which is
	 * sa_h3Button.
	 */
	private Map<String, DeviceButtonControl> getStringDeviceButtonControlMap() {
		Map<String, DeviceButtonControl> mapped = new HashMap<>(BUTTONS_COUNT);

		mapped.put("0", filterButtons[0]);
		mapped.put("1", filterButtons[1]);
		mapped.put("2", filterButtons[2]);
		mapped.put("3", filterButtons[3]);
		mapped.put("4", filterButtons[4]);

		return mapped;
	}

	protected void bindViews() {
		LinearLayout header1 = (LinearLayout) findViewById(R.id.sa_line1headerLayout);
		TextView dustHeader = (TextView) header1.findViewById(R.id.firstColumnTextView);
		TextView fineDustHeader = (TextView) header1.findViewById(R.id.secondColumnTextView);
		TextView odorHeader = (TextView) header1.findViewById(R.id.thirdColumnTextView);

		dustHeader.setText(R.string.ui7_samsung_dust_info);
		fineDustHeader.setText(R.string.ui7_samsung_fine_dust_info);
		odorHeader.setText(R.string.ui7_samsung_odor_info);

		LinearLayout line2 = (LinearLayout) findViewById(R.id.sa_line2valuesLayout);
		dustValue = (TextView) line2.findViewById(R.id.firstStatusTextView);
		fineDustValue = (TextView) line2.findViewById(R.id.secondStatusTextView);
		odorValue = (TextView) line2.findViewById(R.id.thirdStatusTextView);

		LinearLayout line3 = (LinearLayout) findViewById(R.id.sa_line3valuesLayout);
		dustLevel = (TextView) line3.findViewById(R.id.firstStatusTextView);
		odorLevel = (TextView) line3.findViewById(R.id.secondStatusTextView);

		TextView line4Header = (TextView) findViewById(R.id.sa_line4headerLayout);
		line4Header.setText(R.string.ui7_samsung_wind_speed);

		filterButtons[0] = (DeviceButtonControl) findViewById(R.id.sa_h1Button);
		filterButtons[1] = (DeviceButtonControl) findViewById(R.id.sa_h2Button);
		filterButtons[2] = (DeviceButtonControl) findViewById(R.id.sa_h3Button);
		filterButtons[3] = (DeviceButtonControl) findViewById(R.id.sa_h4Button);
		filterButtons[4] = (DeviceButtonControl) findViewById(R.id.sa_h5Button);
	}

	/**
	 * The child's display value is the map key, so values other than "0" to "4" are ignored, and a
	 * null value is skipped before the lookup.
	 */
	protected void setupButtonsValues(DeviceControlComponent buttonComponent) {
		if (buttonComponent instanceof DeviceButtonComponent) {
			DeviceButtonComponent buttonData = ((DeviceButtonComponent) buttonComponent);
			String buttonTag = buttonData.getControlState().display.value;

			if (buttonTag != null) {
				DeviceButtonControl button = getStringDeviceButtonControlMap().get(buttonTag);

				if (button != null) {
					setupButton(buttonData, button);
				}
			}
		}
	}

	public void setupValues(DeviceSamsungPurifierComponent deviceComponent) {
		if (deviceComponent != null) {
			setVisibility(View.VISIBLE);
			// Both label strings are read once per call and shared by all the formatted texts
			// below.
			String labelValue = getContext().getString(R.string.ui7_samsung_value);
			String labelLevel = getContext().getString(R.string.ui7_samsung_level);

			dustValue.setText(DateFormats.formatKeyValue(labelValue, deviceComponent.getDustValue()));
			dustLevel.setText(DateFormats.formatKeyValue(labelLevel, deviceComponent.getDustLevel()));
			fineDustValue.setText(DateFormats.formatKeyValue(labelValue, deviceComponent.getFineDustValue()));
			odorLevel.setText(DateFormats.formatKeyValue(labelLevel, deviceComponent.getFineDustLevel()));
			odorValue.setText(DateFormats.formatKeyValue(labelLevel, deviceComponent.getOdorLevel()));

			// Each text color comes from a color string through parseColorOrDefault; the dust
			// value and dust level share the dust color.
			dustValue.setTextColor(parseColorOrDefault(deviceComponent.getDustLevelColor()));
			dustLevel.setTextColor(parseColorOrDefault(deviceComponent.getDustLevelColor()));
			fineDustValue.setTextColor(parseColorOrDefault(deviceComponent.getFineDustLevelColor()));
			odorLevel.setTextColor(parseColorOrDefault(deviceComponent.getFineDustLevelColor()));
			odorValue.setTextColor(parseColorOrDefault(deviceComponent.getOdorLevelColor()));

			// Buttons are updated after the texts and colors. Each button-type child passes
			// through setupButtonsValues, which rebuilds the key map for every child.
			for (DeviceControlComponent controlComponent : deviceComponent.getChildren()) {
				setupButtonsValues(controlComponent);
			}
		} else {
			setVisibility(View.GONE);
		}
	}
}
