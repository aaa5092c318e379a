/*
 * Shows a Samsung oven's state in an inflated layout. The constructor inflates the layout, keeps
 * references to its views and sets the fixed header labels once. Each later call to setupValues
 * fills the views from a DeviceSamsungOvenComponent. It first passes the component's button
 * children to the stop-cooking button, then styles that button from the first status. It then
 * writes the two status columns and shows either the plain oven temperature or the cooktop panel.
 * A null component hides the whole control.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.core.DataCoreManager;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceSamsungOvenComponent;
import com.prilenia.util2.NumberUtils;

public class DeviceSamsungOvenControl extends LinearLayout {

    private TextView headerLeftText;
	private TextView headerRightText;
	private TextView valueLeft;
	private TextView valueRight;
	private TextView ovenTemperatureLabel;
	private TextView operatingTimeText;
	private TextView remainingTimeText;
	private TextView ovenTemperatureText;
	private TextView cooktopTemperatureText;
	private CooktopGraphicControl cooktopGraphic;
	private LinearLayout cooktopLayout;
	private DeviceButtonControl stopCookingButton;
	
	public DeviceSamsungOvenControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Inflating with this as the parent attaches the layout's children to this view, so the
		// findViewById calls in bindViews can only find them after this line.
		View.inflate(context, R.layout.device_control_samsung_oven, this);

		setOrientation(LinearLayout.VERTICAL);
		setBaselineAligned(false);
        // Only the bottom edge gets padding, taken from the general_padding dimension in pixels.
        setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.general_padding));

        bindViews();
	}

    private void bindViews() {
        LinearLayout header = (LinearLayout) findViewById(R.id.sa_line1headerLayout);
		LinearLayout values = (LinearLayout) findViewById(R.id.sa_line2valuesLayout);

		headerLeftText = (TextView) header.findViewById(R.id.firstColumnTextView);
		headerRightText = (TextView) header.findViewById(R.id.secondColumnTextView);
		valueLeft = (TextView) values.findViewById(R.id.firstStatusTextView);
		valueRight = (TextView) values.findViewById(R.id.secondStatusTextView);

		ovenTemperatureLabel = (TextView) findViewById(R.id.sa_line3headerLayout);
		operatingTimeText = (TextView) findViewById(R.id.operatingTimeTextView);
		remainingTimeText = (TextView) findViewById(R.id.remainingTimeTextView);
		ovenTemperatureText = (TextView) findViewById(R.id.sa_oven_temperature);
		cooktopLayout = (LinearLayout) findViewById(R.id.sa_cooktop_graphics_layout);
		cooktopTemperatureText = (TextView) cooktopLayout.findViewById(R.id.sa_cooktop_temperature);
		cooktopGraphic = (CooktopGraphicControl) cooktopLayout.findViewById(R.id.sa_cooktop_image);

		stopCookingButton = (DeviceButtonControl) findViewById(R.id.sa_stopCookingButton);

		// Only two status columns are used, so the row's third status view is hidden for good.
		View temp = values.findViewById(R.id.thirdStatusTextView);
		temp.setVisibility(View.GONE);
	
		// These labels are defaults; setupValues later rewrites ovenTemperatureLabel depending on
		// whether a cooktop is present.
		setHeaderLabels();
    }
	
	/**
	 * Text that NumberUtils.parseDouble cannot read falls back to -1 and is shown unchanged.
	 * Otherwise the degree string and the Fahrenheit or Celsius string are appended, and only that
	 * suffix is superscripted at half size. For example, with "350" the spans run from index 3 to
	 * the end, leaving the digits at full size.
	 */
	private void setTemperatureText(TextView view, String temp) {
		double doubleTemp = NumberUtils.parseDouble(temp, -1);
		
		if (doubleTemp == -1) {
			view.setText(temp);
		}
		else {
			StringBuilder temperatureValue = new StringBuilder(temp);
			
    		temperatureValue.append(getContext().getString(R.string.degree));
    		
    		// The global unit flag is read on every call, so a change of unit shows up the next
    		// time values are set.
    		boolean isFahrenheit = DataCoreManager.IS_FAHRENHEIT;
    		temperatureValue.append(getContext().getString(isFahrenheit ? R.string.fahrenheit : R.string.celsius));
    		
    		Spannable span = new SpannableString(temperatureValue);    		    		
    		span.setSpan(new SuperscriptSpan(), temp.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    		
    		span.setSpan(new RelativeSizeSpan(0.5f), temp.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    		
    		view.setText(span);
		}
	}
	
	private void setHeaderLabels() {
		headerLeftText.setText(R.string.ui7_general_ucase_state);
		headerRightText.setText(R.string.ui7_samsung_cooking_status);
		ovenTemperatureLabel.setText(R.string.ui7_samsung_current_temperature);
	}

	/**
	 * Only the first status chooses the style. "Ready" gives the light style, and anything else,
	 * including a null or empty status array (which leaves the empty string), gives the cooking
	 * style. Default and selected resources are set alike, so the button looks the same in either
	 * selection state.
	 */
	private void setStopCookingButtonStyle(DeviceSamsungOvenComponent stateComponent) {
		String statuse = "";
		
		if (stateComponent.getStatuses() != null && stateComponent.getStatuses().length > 0) {
			statuse = stateComponent.getStatuses()[0];
		}
		
		boolean isButtonUnselected = "Ready".equals(statuse); 
		
		if (isButtonUnselected) {
			stopCookingButton.setDefaultBackgroundResId(R.drawable.button_light_selector);
			stopCookingButton.setSelectedBackgroudResId(R.drawable.button_light_selector);
			stopCookingButton.setDefaultTextColordResId(R.color.text_normal_color);
			stopCookingButton.setSelectedTextColordResId(R.color.text_normal_color);
		}
		else {
			stopCookingButton.setDefaultBackgroundResId(R.drawable.button_samsung_cooking_unselected);
			stopCookingButton.setSelectedBackgroudResId(R.drawable.button_samsung_cooking_unselected);
			stopCookingButton.setDefaultTextColordResId(R.color.so_operation_button_unselected);
			stopCookingButton.setSelectedTextColordResId(R.color.so_operation_button_unselected);
		}
	}

	/**
	 * Only DeviceButtonComponent children with a non-null display value reach the single stop
	 * button. If several qualify, the last one applied in the loop wins.
	 */
	protected void setupButtonsValues(DeviceControlComponent buttonComponent) {
		if (buttonComponent instanceof DeviceButtonComponent) {
			DeviceButtonComponent buttonData = ((DeviceButtonComponent) buttonComponent);
			
			if (buttonData.getControlState().display.value != null) {
				stopCookingButton.setupValues(buttonData);		
			}
		}
	}
	
	public void setupValues(DeviceSamsungOvenComponent stateComponent) {
		if (stateComponent != null) {
			setVisibility(View.VISIBLE);
			
			for (DeviceControlComponent controlComponent : stateComponent.getChildren()) {
				setupButtonsValues(controlComponent);
			}
			
			setStopCookingButtonStyle(stateComponent);
			
			// Both columns need at least two statuses; with fewer, the texts from an earlier call
			// stay in place.
			if (stateComponent.getStatuses() != null && stateComponent.getStatuses().length > 1) {
				valueLeft.setText(stateComponent.getStatuses()[0]);
				valueRight.setText(stateComponent.getStatuses()[1]);		
			}

			boolean hasCooktop = stateComponent.hasCooktop();

			// In the cooktop case the cooktop temperature text is filled from getOvenTemperature,
			// and the cooktop graphic is drawn from getCooktop.
			if (hasCooktop) {
				ovenTemperatureLabel.setText(R.string.ui7_samsung_cooktop);
				ovenTemperatureText.setVisibility(View.GONE);
				cooktopLayout.setVisibility(View.VISIBLE);
				setTemperatureText(cooktopTemperatureText, stateComponent.getOvenTemperature());
				cooktopGraphic.setupGraphic(stateComponent.getCooktop());
			}
			else {
				ovenTemperatureText.setVisibility(View.VISIBLE);
				ovenTemperatureLabel.setText(R.string.ui7_samsung_current_temperature);
				cooktopLayout.setVisibility(View.GONE);
				setTemperatureText(ovenTemperatureText, stateComponent.getOvenTemperature());
			}
			
			// A null or empty time keeps the previous text rather than clearing it; the same
			// applies to the remaining time below.
			if (!TextUtils.isEmpty(stateComponent.getOperationTime())) {
				operatingTimeText.setText(stateComponent.getOperationTime());
			}
			
			if (!TextUtils.isEmpty(stateComponent.getRemainingTime())) {
				remainingTimeText.setText(stateComponent.getRemainingTime());
			}
		}
		else {
			setVisibility(View.GONE);
		}
	}
}
