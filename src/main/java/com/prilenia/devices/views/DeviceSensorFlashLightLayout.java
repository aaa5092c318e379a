/*
 * Keeps a check box in step with whether a video device's flash light is on and saves the user's
 * changes back. setupValues parses the device description, a comma-separated list of triples, to
 * set the box, and it records the triples in entries. When the user toggles the box,
 * buildSettingsValue rewrites those triples and the result is saved through the PluginsFragment.
 * Two flags share this flow: skipCallback swallows the change caused by a programmatic setChecked,
 * and allowUpdates stops device data from overwriting the box once the user has touched it.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;
import com.prilenia.base.views.BoldCheckBox;
import com.prilenia.listeners.DeviceDataListener;
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity;
import com.prilenia.devices.activities.PluginsActivity;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.devices.plugins.PluginsFragment;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;

public class DeviceSensorFlashLightLayout extends LinearLayout implements DeviceDataListener {
	private static String SEPARATOR = ",";
	private static String ON_TYPE = "80";
	private static String ON_VALUE = "10";
	
	private PluginsFragment pluginsFragment;
	private BoldCheckBox checkBox;
	private Object device;	
	/**
	 * Written by parseIsEnabled and read by buildSettingsValue, so a save builds from whatever
	 * description was parsed last; with no triples it builds an empty string.
	 */
	ArrayList<String> entries;
	// The first check change after a programmatic update is ignored
	private boolean skipCallback = true;
	// Cleared once the user touches the check box, so device updates no longer overwrite it
	private boolean allowUpdates = true;
	
	/**
	 * Acts only while the current device is a VideoDeviceInfo; the first change after skipCallback
	 * is set only clears the flag and saves nothing.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton view, boolean isChecked) {
			if (device instanceof VideoDeviceInfo) {
				if (skipCallback) {
					skipCallback = false;
				}
				else {
					// Saves the rebuilt settings string as "VariablesSet" under the Z-Wave service
					// id for the fragment's device, using its idPK.
					pluginsFragment.saveDeviceDetails(pluginsFragment.getDevice().getDevice().idPK,
							"urn:micasaverde-com:serviceId:ZWaveDevice1",
							"VariablesSet",
							buildSettingsValue(isChecked));
				}
			}
		}
	};

	public DeviceSensorFlashLightLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void setupCheckBox() {
		checkBox = (BoldCheckBox) findViewById(R.id.itemCheckBox);
		checkBox.setOnCheckedChangeListener(checkedListener);
		// A finger lift clears skipCallback, so the check change from this tap is saved, and it
		// blocks later device updates from resetting the box. Returning false lets the check box
		// still handle the touch and toggle.
		checkBox.setOnTouchListener((view, motionEvent) -> {
			if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
				skipCallback = false;
				allowUpdates = false;
			}

			return false;
		});
	}
	
	// Splits the comma separated settings into triples; the flash light is on when the ON_TYPE triple ends with ON_VALUE
	private boolean parseIsEnabled(String settings) {
		boolean result = false;
		String[] tokens = settings.split(SEPARATOR);
		// counter counts tokens within the current triple. For "80,1,10,5,1,0", the first triple's
		// type matches ON_TYPE and its third value is ON_VALUE, so the result is true. Both
		// "80,1,10" and "5,1,0" go into entries, and trailing tokens that do not form a full
		// triple are dropped.
		int counter = 1;
		String temp = "";
		entries = new ArrayList<String>();
		
		for (String token : tokens) {
			temp += token + SEPARATOR;
			
			if (counter == 3) {
				String[] actions = temp.split(SEPARATOR);
				
				if (actions[0].equals(ON_TYPE)) {
					// If several triples have ON_TYPE, the last one decides the result.
					result = actions[2].equals(ON_VALUE);					
				}
				
				// Drops the separator appended after the triple's last token.
				entries.add(temp.substring(0, temp.length() - 1));
				temp = "";
				counter = 0;
			}
			
			counter++;
		}
		
		return result;
	}
	
	// Rebuilds the settings from the parsed triples with the ON_TYPE value replaced
	private String buildSettingsValue(boolean value) {
		String result = "";
		
		for (String entry : entries) {
			String[] tokens = entry.split(SEPARATOR);
			
			if (tokens[0].equals(ON_TYPE)) {
				// With entries "80,1,10" and "5,1,0" and value false, the result is
				// "80,1,0,5,1,0,", and each triple keeps a trailing separator.
				result += tokens[0] + SEPARATOR + tokens[1] + SEPARATOR + (value ? ON_VALUE : "0") + SEPARATOR;
			}
			else {
				result += entry + SEPARATOR;
			}
		}
		
		return result;
	}
	
	protected void resolvePluginsFragment() {
		// The cast requires the AdvanceSettingsDeviceActivity context to also be a
		// PluginsActivity; for any other context pluginsFragment stays null.
		if (getContext() instanceof AdvanceSettingsDeviceActivity) {
			pluginsFragment = ((PluginsActivity) getContext()).getPluginsFragment();
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Runs after inflation so the check box child exists.
		setupCheckBox();
		resolvePluginsFragment();
	}

	public void setupValues(Object device) {
		this.device = device;
		
		if (device != null && device instanceof VideoDeviceInfo) {
			VideoDeviceInfo videoDevice = ((VideoDeviceInfo) device);

			// Set before setChecked so the listener call it causes is skipped. setChecked fires no
			// callback when the state does not change, so the flag can stay set until a user touch
			// clears it.
			skipCallback = true;

			if (allowUpdates) {
				// Parsing also refreshes entries, so while updates are blocked, entries keep the
				// triples from the last parse.
				checkBox.setChecked(parseIsEnabled(videoDevice.getDescription()));		
			}
		}
	}

	@Override
	public void onDeviceData(DeviceWithStaticData type) {

	}
}
