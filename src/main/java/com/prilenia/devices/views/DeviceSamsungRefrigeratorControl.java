/*
 * Shows a Samsung refrigerator's freezer and fridge temperatures, door states, the door states
 * labelled CV and single, and filter state, plus two rapid-cooling switches. bindViews runs once
 * from the constructor to set the fixed labels, hide the unused columns of each value row and keep
 * references to the value views and switches. setupValues fills the texts from a
 * DeviceSamsungRefrigeratorComponent and hands matching switch children to the two switch
 * controls. A null component hides the control.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.devicehelpers.DeviceStatusFormatter;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceSamsungRefrigeratorComponent;
import com.prilenia.devices.components.DeviceSwitchComponent;
import com.prilenia.util2.DateFormats;

public class DeviceSamsungRefrigeratorControl extends LinearLayout {
	private TextView freezerValue;
	private TextView freezerDoorState;
	private TextView fridgeValue;
	private TextView fridgeDoorState;
	private TextView cvValue;
	private TextView filterValue;
	private TextView singleValue;
	
	private DeviceSwitchControl rapidFreezingSwitch;
	private DeviceSwitchControl rapidFridgeSwitch;
	
	public DeviceSamsungRefrigeratorControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The layout must be inflated into this view before bindViews, since every lookup there
		// searches this view's children.
		View.inflate(context, R.layout.device_control_samsung_refrigerator, this);

		setOrientation(LinearLayout.VERTICAL);
		setBaselineAligned(false);
        
        bindViews();
	}

	private void bindViews() {
		LinearLayout line1 = (LinearLayout) findViewById(R.id.sa_line1headerLayout);
		TextView freezerLabel = (TextView) line1.findViewById(R.id.firstColumnTextView);
		TextView fridgeLabel = (TextView) line1.findViewById(R.id.secondColumnTextView);
		
		freezerLabel.setText(R.string.ui7_samsung_freezer_info);
		fridgeLabel.setText(R.string.ui7_samsung_fridge_info);
		
		LinearLayout line2 = (LinearLayout) findViewById(R.id.sa_line2valuesLayout);
		freezerValue = (TextView) line2.findViewById(R.id.firstStatusTextView);
		fridgeValue = (TextView) line2.findViewById(R.id.secondStatusTextView);				
		
		// The same temp reference is reused to hide each unused column in turn, because rows 2, 3
		// and 6 use two columns and row 8 uses one.
		View temp = line2.findViewById(R.id.thirdStatusTextView);
		temp.setVisibility(View.GONE);
		
		LinearLayout line3 = (LinearLayout) findViewById(R.id.sa_line3valuesLayout);
		freezerDoorState = (TextView) line3.findViewById(R.id.firstStatusTextView);
		fridgeDoorState = (TextView) line3.findViewById(R.id.secondStatusTextView);
		
		temp = line3.findViewById(R.id.thirdStatusTextView);
		temp.setVisibility(View.GONE);
		
		TextView rapidFreezingLabel = (TextView) findViewById(R.id.sa_rapidFreezingLabel);
		TextView rapidFridgeLabel = (TextView) findViewById(R.id.sa_rapidFridgeLabel);
		
		rapidFreezingLabel.setText(R.string.ui7_samsung_rapid_freezing);
		rapidFridgeLabel.setText(R.string.ui7_samsung_rapid_fridge);
		
		// These switches are updated only in setupValues, when a child component with a matching
		// variable name arrives.
		rapidFreezingSwitch = (DeviceSwitchControl) findViewById(R.id.sa_rapidFreezingSwitch);
		rapidFridgeSwitch = (DeviceSwitchControl) findViewById(R.id.sa_rapidFridgeSwitch);

		LinearLayout line5 = (LinearLayout) findViewById(R.id.sa_line5headerLayout);
		TextView cvLabel = (TextView) line5.findViewById(R.id.firstColumnTextView);
		TextView singleLabel = (TextView) line5.findViewById(R.id.secondColumnTextView);
		
		cvLabel.setText(R.string.ui7_samsung_cv_info);
		singleLabel.setText(R.string.ui7_samsung_single_info);
		
		LinearLayout line6 = (LinearLayout) findViewById(R.id.sa_line6valuesLayout);
		cvValue = (TextView) line6.findViewById(R.id.firstStatusTextView);
		singleValue = (TextView) line6.findViewById(R.id.secondStatusTextView);
		
		temp = line6.findViewById(R.id.thirdStatusTextView);
		temp.setVisibility(View.GONE);

		// This id is used directly as a TextView header, while the other header ids are
		// LinearLayouts with column views.
		TextView filterHeader = (TextView) findViewById(R.id.sa_line7headerLayout);
		filterHeader.setText(R.string.ui7_samsung_filter_info);
		
		LinearLayout line8 = (LinearLayout) findViewById(R.id.sa_line8valuesLayout);
		filterValue = (TextView) line8.findViewById(R.id.firstStatusTextView);
		
		temp = line8.findViewById(R.id.secondStatusTextView);
		temp.setVisibility(View.GONE);
		
		temp = line8.findViewById(R.id.thirdStatusTextView);
		temp.setVisibility(View.GONE);
	}
	
	public void setupValues(DeviceSamsungRefrigeratorComponent deviceComponent) {
		if (deviceComponent != null) {
			setVisibility(View.VISIBLE);
			// Both labels are read once per call; the door-state label is shared by all four door
			// texts below.
			String labelDesired = getContext().getString(R.string.ui7_samsung_desired_temperature);
			String labelDoorState = getContext().getString(R.string.ui7_samsung_door_state);
			// The key-value text and the default temperature label both go to
			// DeviceStatusFormatter.formatSuperscript, which builds the text shown for each
			// temperature.
			freezerValue.setText(DeviceStatusFormatter.formatSuperscript(DateFormats.formatKeyValue(labelDesired, deviceComponent.getFreezerTemperature()), DeviceStatusFormatter.defaultTemperatureLabel(getContext())));
			fridgeValue.setText(DeviceStatusFormatter.formatSuperscript(DateFormats.formatKeyValue(labelDesired, deviceComponent.getFridgeTemperature()), DeviceStatusFormatter.defaultTemperatureLabel(getContext())));
			freezerDoorState.setText(DateFormats.formatKeyValue(labelDoorState, deviceComponent.getFreezerDoorState()));
			fridgeDoorState.setText(DateFormats.formatKeyValue(labelDoorState, deviceComponent.getFridgeDoorState()));
			cvValue.setText(DateFormats.formatKeyValue(labelDoorState, deviceComponent.getCvDoorState()));
			singleValue.setText(DateFormats.formatKeyValue(labelDoorState, deviceComponent.getSingleDoorState()));
			filterValue.setText(DateFormats.formatKeyValue(getContext().getString(R.string.ui7_samsung_filter_state), deviceComponent.getFilterState()));
			
			// Only switch children with a non-null display value are considered. Their display
			// variable is matched case-insensitively against "RapidFreezing" and "RapidFridge",
			// and any other name is ignored. Because equalsIgnoreCase is called on that variable,
			// it must be non-null for these children.
			for (DeviceControlComponent controlComponent : deviceComponent.getChildren()) {
				if (controlComponent instanceof DeviceSwitchComponent) {
					DeviceSwitchComponent switchComponent = (DeviceSwitchComponent) controlComponent;					
					
					if (switchComponent.getControlState().display.value != null) {
						if (switchComponent.getControlState().display.variable.equalsIgnoreCase("RapidFreezing")) {
							// The component is assigned before updateView so the switch redraws
							// from the new state.
							rapidFreezingSwitch.setControlComponent(switchComponent);
							rapidFreezingSwitch.updateView();
						}
						else if (switchComponent.getControlState().display.variable.equalsIgnoreCase("RapidFridge")) {
							rapidFridgeSwitch.setControlComponent(switchComponent);
							rapidFridgeSwitch.updateView();
						}
					}
				}
			}
		}
		else {
			setVisibility(View.GONE);
		}
	}
}
