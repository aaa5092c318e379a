/*
 * Shows one HVAC device row of a preset house mode: a mode spinner, a target temperature with up
 * and down buttons, and a loading indicator. After inflation wires the views, setupValues binds a
 * device and its HVACHouseModeSetting, fills the spinner, shows the stored or current temperature,
 * and later narrows the allowed range from the device's static data. A spinner choice goes through
 * applyMode to an HvacModeOnlyUpdate. A button step, a held button or the NumericSliderDialog ends
 * in sendTargetTemperature, which starts a SetpointRequest. The listeners share the device, the
 * setting, the range and the holding flags. The kept request reference lets attach and detach
 * re-register this view.
 */
package com.prilenia.presetmodes.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.NumericSliderDialog;
import com.prilenia.adapters.DropDownAdapter;
import com.prilenia.model.ListItemComponent;
import com.prilenia.model.StringPair;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.core.DataCoreManager;
import com.prilenia.devices.thermostat.ThermostatStates;
import com.prilenia.housemodes.enums.HeaterMode;
import com.prilenia.modes.builder.ThermostatModeItems;
import com.prilenia.housemodes.requests.SetpointRequest;
import com.prilenia.presetmodes.activities.PresetModesActivity;
import com.prilenia.presetmodes.fragments.PresetModesFragment;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HVACHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HVACMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.StaticDataTab;
import com.lordemex.domain.device.source.DeviceByIdSource;
import com.lordemex.domain.controller2.StaticDataLookup;
import com.lordemex.domain.housemode.update.HvacModeOnlyUpdate;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, dialog choice listener and setpoint request listener, so all
 * three paths report back into the same fields.
 */
@SuppressLint ("ClickableViewAccessibility")
public class PresetModeHVACSliderNumericLayout extends LinearLayout implements View.OnClickListener, ChoiceDialogListener, SetpointRequest.Listener
{
	// Device bound by setupValues; its id keys both the mode update and the setpoint request, and
	// an empty id is used while it is null.
	protected HttpDevice device;

	// Mode and temperature last bound or chosen; it decides the initial spinner position and
	// slider visibility, and applyMode replaces it.
	protected HVACHouseModeSetting setting;

	protected TextView nameText;

	protected Spinner modeSpinner;
	protected ArrayList<StringPair> modeItems;
	protected DropDownAdapter modeAdapter;
	protected TextView unitText;
	// Allowed setpoint range, 10 to 40 in Celsius or 68 to 104 in Fahrenheit, until setMinMaxValue
	// applies the device's own bounds; steps, the repeat loop and the dialog all use it.
	protected int minTemp = DataCoreManager.IS_FAHRENHEIT ? 68 : 10;
	private int maxTemp = DataCoreManager.IS_FAHRENHEIT ? 104 : 40;

	protected TextView targetTempText;

	private View sliderView;
	private ImageButton upButton, downButton;
	// Shared by the touch listeners and the main-thread repeat loop: the holding flags keep the
	// loop stepping, and repeating marks that the loop changed the value, so the release must send
	// it.
	private boolean repeating;
	private boolean holdingUp, holdingDown;
	private View loadingView;

	protected PresetModesFragment fragment;
	// Request in flight for this view, kept so the view can stop listening on detach and pick it
	// up again on attach.
	private SetpointRequest modeRequest;

	private NumericSliderDialog dialog;

	// Set while setupValues selects the stored mode, so that selection is not sent back as a mode
	// change; the selection listener consumes it once.
	protected boolean suppressModeChange;

	public PresetModeHVACSliderNumericLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	// region events

	/**
	 * Enables or disables the numeric slider
	 *
	 * @param activeState whether the slider controls are enabled
	 */
	private void setNumericSliderEnabledState(boolean activeState)
	{
		// Called from the spinner listener: OFF and ECO disable these controls, and every other
		// mode enables them.
		downButton.setEnabled(activeState);
		upButton.setEnabled(activeState);
		targetTempText.setEnabled(activeState);

	}

	/**
	 * decreases temperature by 1
	 */
	private void decreaseTemperature()
	{
		// Position 0 ignores steps; a value is shown and sent only if it stays within range, so
		// 10.0 in Celsius is left as it is.
		if (modeSpinner.getSelectedItemPosition() > 0)
		{
			int temperature = getTargetValue();
			temperature--;
			if (temperature >= minTemp)
			{
				showTemperature(temperature);
				sendTargetTemperature(temperature);
			}
		}
	}

	/**
	 * increases temperature by 1
	 */
	private void increaseTemperature()
	{
		// With 40 as the Celsius maximum, 39.0 becomes 40.0 and is sent, while 40.0 stays put.
		if (modeSpinner.getSelectedItemPosition() > 0)
		{
			int temperature = getTargetValue();
			temperature++;
			if (temperature <= maxTemp)
			{
				showTemperature(temperature);
				sendTargetTemperature(temperature);
			}
		}
	}

	private int getTargetValue()
	{
		// Reads the shown text back and rounds it to an int, so "21.5" gives 22; text that does
		// not parse falls back to the 0 passed here.
		return (int) Math.round(NumberUtils.parseDouble(targetTempText.getText().toString(), 0));
	}

	/**
	 * function to start repeating decrease/increase on long click to set value
	 */
	private void startRepeat()
	{
		// The worker thread only posts the loop to the main looper, so every step touches the
		// views and flags on the main thread.
		new Thread(new Runnable()
		{
			public void run()
			{

				Runnable action = new Runnable()
				{
					public void run()
					{
						boolean selected;
						selected = modeSpinner.getSelectedItemPosition() > 0;
						if (selected)
						{
							// Steps one degree per run while a button is held and the limit is not
							// reached; the shown value changes, but nothing is sent until release.
							if (holdingUp && getTargetValue() < maxTemp)
							{
								showTemperature(getTargetValue() + 1);
								repeating = true;
							}
							else if (holdingDown && getTargetValue() > minTemp)
							{
								showTemperature(getTargetValue() - 1);
								repeating = true;
							}
							// Reschedules every 500 ms while repeating is true; at a limit the
							// value stops changing but the loop keeps running until a release
							// clears repeating.
							if (repeating)
							{
								new Handler(Looper.getMainLooper()).postDelayed(this, 500);
							}
						}
					}
				};
				new Handler(Looper.getMainLooper()).post(action);

			}
		}).start();
	}

	/**
	 * formats string to be xx.x
	 *
	 * @param temp to be shown
	 */
	private void showTemperature(double temp)
	{
		// Always one decimal, so a step to 21 shows "21.0", which getTargetValue parses back.
		DecimalFormat df = new DecimalFormat("0.0");
		targetTempText.setText(df.format(temp));
	}

	// region modes

	private void loadModes()
	{
		// Lists every HeaterMode in enum order, with the enum name as key and the localized title
		// as label; the key is what HVACMode.getHVACModeForString reads on selection.
		modeItems.clear();
		for (HeaterMode mode : HeaterMode.values())
		{
			StringPair modeItem = new StringPair();
			modeItem.setKey(mode.name());
			modeItem.setValue(getContext().getString(mode.getTitleRes()));
			modeItems.add(modeItem);
		}
		modeAdapter.notifyDataSetChanged();
	}

	// endregion

	// region helpers
	protected void applyMode(final HVACMode mode)
	{
		// The slider view is clickable only once a position above 0 is chosen.
		int selectedIndex = modeSpinner.getSelectedItemPosition();
		sliderView.setClickable(selectedIndex > 0);

		// Sends only when there is no setting yet, or when the mode really changed and a fragment
		// and device are present; re-selecting the stored mode does nothing.
		if (setting == null || (setting.mode != mode && fragment != null && device != null))
		{
			// Evaluated against the setting as it stands before the new mode is stored below.
			sliderView.setVisibility(hasSliderControl(device) && isModeActive() ? View.VISIBLE : View.GONE);
			fragment.getModeType();
			String temperature = setting == null ? "" : setting.temperature;
			// Keeps the previous temperature so only the mode changes; a missing setting gives an
			// empty temperature.
			setting = new HVACHouseModeSetting(mode, temperature);

			HouseMode.ModeType houseMode = fragment.getModeType();
			fragment.showLoading();
			// Errors are printed and turned into false, so loading is hidden after either outcome.
			new HvacModeOnlyUpdate(mode, device.id, houseMode).execute().onErrorReturn(error -> {
				error.printStackTrace();
				return false;
			}).subscribe(success -> fragment.hideLoading());
		}
	}

	protected int getSelectedModePosition()
	{
		// Finds the row whose key matches the stored mode name, ignoring case; with no setting or
		// no match it falls back to position 0.
		if (setting != null)
		{
			HVACMode mode = setting.mode;
			int index = -1;
			for (StringPair item : modeItems)
			{
				index++;
				if (item.getKey().equalsIgnoreCase(mode.name()))
				{
					return index;
				}
			}
		}
		return 0;
	}

	/**
	 * Initializes the mode adapter
	 */
	protected void initModeSpinner()
	{
		// Looks the spinner up again and gives the adapter a fresh list; refreshModes and
		// loadModes later fill that same list in place.
		modeSpinner = findViewById(R.id.spinner);
		modeItems = new ArrayList<>(0);
		modeAdapter = new DropDownAdapter(getContext());
		modeItems.clear();
		modeAdapter.setItems(modeItems);
		if (modeSpinner != null)
		{
			modeSpinner.setAdapter(modeAdapter);

			modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					StringPair item = modeItems.get(position);
					HVACMode mode = HVACMode.getHVACModeForString(item.getKey());

					// Runs before the suppression check, so a bound mode also enables or disables
					// the controls.
					if (mode == HVACMode.MODE_OFF || mode == HVACMode.MODE_ECO)
					{
						setNumericSliderEnabledState(false);
					}
					else
					{
						setNumericSliderEnabledState(true);
					}

					if (suppressModeChange)
					{
						suppressModeChange = false;
						return;
					}

					applyMode(mode);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{

				}
			});
		}
	}

	protected void refreshModes()
	{
		// Heater devices get the HeaterMode list and other devices get ThermostatModeItems rows;
		// with no device the list stays empty.
		modeItems.clear();
		if (device != null)
		{
			if (device.deviceType.equals("urn:schemas-upnp-org:device:Heater:1"))
			{
				loadModes();
			}
			else
			{
				modeItems.addAll(ThermostatModeItems.buildItems(device, getContext()));
			}
		}
		modeAdapter.notifyDataSetChanged();
	}

	private void setMinMaxValue(DeviceWithStaticData device)
	{
		// Fallbacks for bounds that do not parse; with no static data, tab or control list, the
		// current range is kept.
		int minDefault = DataCoreManager.IS_FAHRENHEIT ? 68 : 10;
		int maxDefault = DataCoreManager.IS_FAHRENHEIT ? 104 : 40;

		if (device.getStaticDataItem() != null && device.getStaticDataItem().tab != null && device.getStaticDataItem().tab.control != null)
		{
			for (DeviceControl control : device.getStaticDataItem().tab.control)
			{
				// Only slider and horizontal spinner controls are searched for the setpoint
				// bounds.
				if (!control.controlType.equalsIgnoreCase("slider") && !control.controlType.equalsIgnoreCase("spinner_horizontal"))
				{
					continue;
				}
				for (DeviceControlState states : control.states)
				{
					if (states.controlCode.equals("heater_setpoint"))
					{
						// Example: a heater_setpoint state with minValue "5" and maxValue "30"
						// gives a 5 to 30 range.
						minTemp = NumberUtils.parseInt(states.display.minValue, minDefault);
						maxTemp = NumberUtils.parseInt(states.display.maxValue, maxDefault);
						return;
					}
				}
				// only the first slider control is inspected
				return;
			}
		}
	}

	private static List<DeviceControl> getControls(HttpDevice device)
	{
		// Static data is looked up by the device's JSON file name; a missing item or tab yields
		// null, which hasSliderControl treats as no slider.
		StaticDataItem data = StaticDataLookup.getStaticDataItem(device.deviceJsonFilename);
		StaticDataTab tab = data == null ? null : data.tab;
		return tab != null ? tab.control : null;
	}

	private static boolean hasSliderControl(HttpDevice device)
	{
		List<DeviceControl> list = getControls(device);
		if (list != null)
		{
			for (DeviceControl control : list)
			{
				// Any slider or horizontal spinner control, matched ignoring case with null
				// entries skipped, shows the temperature controls.
				if (control != null && control.controlType != null &&
						(control.controlType.equalsIgnoreCase("slider") || control.controlType.equalsIgnoreCase("spinner_horizontal")))
				{
					return true;
				}
			}
		}
		return false;
	}

	protected boolean isModeActive()
	{
		if (setting != null)
		{
			HVACMode mode = setting.mode;
			// Only a stored mode other than OFF and UNCHANGED counts as active; with no setting
			// the slider is hidden.
			if (mode != HVACMode.MODE_OFF && mode != HVACMode.MODE_UNCHANGED)
			{
				return true;
			}
		}
		return false;
	}

	private void setupLoadingView(boolean show)
	{
		loadingView.setVisibility(show ? VISIBLE : GONE);
	}

	private String getDeviceId()
	{
		return device == null ? "" : device.id;
	}

	private void sendTargetTemperature(int temperature)
	{
		// Loading stays visible until onRequestFinished; the returned request is kept so a detach
		// can unregister this listener.
		setupLoadingView(true);
		modeRequest = SetpointRequest.start(getDeviceId(), fragment.getModeType(), this, temperature);
	}

	// endregion

	// endregion

	// region ChoiceListener
	@Override
	public void chooseYes(int index)
	{
		// Shows and sends the dialog's value as one setpoint; the dialog was opened with minTemp
		// and maxTemp as its range.
		int temp = dialog.getValue();
		showTemperature(temp);
		sendTargetTemperature(temp);
	}

	@Override
	public void chooseNo(int index)
	{
	}
	// endregion

	// region SetpointRequest.Listener
	@Override
	public void onRequestFinished(String uuid, HouseMode.ModeType modeType)
	{
		// Clears the reference and hides loading when the request reports it has finished.
		modeRequest = null;
		setupLoadingView(false);
	}
	// endregion

	// region setup

	protected void initViews()
	{
		// Each id must exist in the inflated layout; the fragment is found only when the context
		// is a PresetModesActivity, and it stays null otherwise.
		targetTempText = findViewById(R.id.targetTempText);
		unitText = findViewById(R.id.unitTextView);
		downButton = findViewById(R.id.downImageButton);
		upButton = findViewById(R.id.upImageButton);
		loadingView = findViewById(R.id.progressLayout);
		sliderView = findViewById(R.id.slideNumericView);
		nameText = findViewById(R.id.nameTextView);
		modeSpinner = findViewById(R.id.spinner);

		initModeSpinner();

		if (getContext() instanceof PresetModesActivity)
		{
			fragment = ((PresetModesActivity) getContext()).getPresetModesFragment();
		}
		downButton.setOnClickListener(this);
		upButton.setOnClickListener(this);
		targetTempText.setOnClickListener(this);
		// A release, or a cancel while held, stops the repeat and sends the final value once if
		// the loop changed it; returning false lets the button still detect clicks and long
		// presses.
		downButton.setOnTouchListener((view, ev) -> {
			if ((ev.getAction() == MotionEvent.ACTION_UP) || (ev.getAction() == MotionEvent.ACTION_CANCEL && holdingDown))
			{
				holdingDown = false;
				if (repeating)
				{
					sendTargetTemperature(getTargetValue());
					repeating = false;
				}
			}
			return false;
		});
		// Returning true consumes the long press, so releasing does not also fire onClick and add
		// an extra step.
		downButton.setOnLongClickListener(view -> {
			holdingDown = true;
			startRepeat();
			return true;
		});
		upButton.setOnTouchListener((view, ev) -> {
			if ((ev.getAction() == MotionEvent.ACTION_UP) || (ev.getAction() == MotionEvent.ACTION_CANCEL && holdingUp))
			{
				holdingUp = false;
				if (repeating)
				{
					sendTargetTemperature(getTargetValue());
					repeating = false;
				}
			}
			return false;
		});

		upButton.setOnLongClickListener(view -> {
			holdingUp = true;
			startRepeat();
			return true;
		});
	}

	public void setupValues(ListItemComponent entry)
	{
		// Set before the spinner is touched, so selecting the bound mode is not sent back as an
		// update.
		suppressModeChange = true;
		boolean recognized = entry != null && entry.getPayload() instanceof HttpDevice && entry.getValue() instanceof HVACHouseModeSetting;
		if (!recognized)
		{
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		HttpDevice device = (HttpDevice) entry.getPayload();
		setting = (HVACHouseModeSetting) entry.getValue();
		this.device = device;

		// Modes are rebuilt first because getSelectedModePosition searches modeItems.
		refreshModes();
		sliderView.setVisibility(hasSliderControl(device) && isModeActive() ? VISIBLE : GONE);

		nameText.setText(device.name);

		double temp = ThermostatStates.getCurrentTemperature(device.states);
		String unit = getContext().getString(DataCoreManager.IS_FAHRENHEIT ? R.string.fahrenheit : R.string.celsius);
		unitText.setText(String.format("%s%s", getContext().getString(R.string.degree), unit));

		// The stored temperature wins, with the device's current temperature as fallback; a result
		// of 0 shows minTemp instead, for example "10.0" in Celsius.
		double settingTemp = NumberUtils.parseDouble(setting == null ? null : setting.temperature, temp);
		showTemperature(settingTemp == 0 ? minTemp : settingTemp);

		// When static data arrives, the range is updated and the same temperature is shown again,
		// so a 0 now maps to the device's own minimum.
		new DeviceByIdSource(device.id).execute().subscribe(result -> {
			setMinMaxValue(result);
			double newTemp = NumberUtils.parseDouble(setting == null ? null : setting.temperature, temp);
			showTemperature(newTemp == 0 ? minTemp : newTemp);
		}, ex -> {
			timber.log.Timber.e("error in GetHttpDeviceWithStaticDataUseCase " + ex.getMessage());
		});

		int selectedIndex = getSelectedModePosition();

		// Selecting the position already shown fires no Spinner selection event, so the flag is
		// cleared here or it would swallow the next real choice.
		if (modeSpinner.getSelectedItemPosition() == selectedIndex)
		{
			suppressModeChange = false;
		}
		modeSpinner.setSelection(selectedIndex);

	}

	public void showSliderDialog()
	{
		// The dialog is shown first, then given this view as listener along with the current range
		// and value.
		dialog = new NumericSliderDialog(getContext());
		dialog.show();
		dialog.setupValues(this, 0, minTemp, maxTemp, getTargetValue());
	}
	// endregion

	// region View.OnClickListener

	@Override
	public void onClick(View v)
	{
		// Views are told apart by id; the text opens the dialog only when a position above 0 is
		// selected.
		if (v.getId() == upButton.getId())
		{
			increaseTemperature();
		}
		else if (v.getId() == downButton.getId())
		{
			decreaseTemperature();
		}
		else if (v.getId() == targetTempText.getId())
		{
			if (modeSpinner.getSelectedItemPosition() > 0)
			{
				showSliderDialog();
			}
		}
	}
	// endregion

	// region LinearLayout

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		initViews();
	}
	// endregion

	// region View

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// Needs the fragment to be set; finds a pending request for the same device and mode type,
		// so its finish still hides this view's loading indicator.
		if (modeRequest == null)
		{
			modeRequest = SetpointRequest.find(getDeviceId(), fragment.getModeType());
			if (modeRequest != null)
			{
				modeRequest.addListener(this);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Stops a running request from calling back into a detached view.
		if (modeRequest != null)
		{
			modeRequest.removeListener(this);
			modeRequest = null;
		}
	}
	// endregion
}
