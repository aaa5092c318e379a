/*
 * Models a slider for one device: it reads the range, step and current value from the selected
 * control state and the device's live state variables, and writes a new value back into that
 * state's command before committing it. loadState runs from the constructor and after each
 * selectControlState, and first resets to range 0..100, value 0 and step 1. setValue rewrites and
 * commits the command only when a control state with a command exists; setCurrentValue only stores
 * the number.
 */
package com.prilenia.devices.components;

import android.text.TextUtils;

import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.Display;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.Map;

import timber.log.Timber;

public class DeviceSliderComponent extends DeviceControlComponent
{
	private static final long		serialVersionUID		= 105L;
	private boolean numeric;
	private int max,min,value,step;
	public DeviceSliderComponent(DeviceWithStaticData device,DeviceControl deviceControl)
	{
		super(device,deviceControl);
		loadState();
	}

	/**
	 * Returns the first parameter named MaxValue in any case, or null if the state, command,
	 * parameter list or such a parameter is missing; setValue checks only whether it exists.
	 */
	public String getMaxValue()
	{
		if (controlState != null && controlState.controlStateCommand != null && controlState.controlStateCommand.parameters != null)
		{
			for(ControlStateCommandParametersItem parameter : controlState.controlStateCommand.parameters)
			{
				if(parameter.name.equalsIgnoreCase("MaxValue"))
				{
					return parameter.value;
				}
			}
		}

		return null;
	}

	public int getMax()
	{
		return max;
	}

	public int getMin()
	{
		return min;
	}

	public int getValue()
	{
		return value;
	}

	public int getStep()
	{
		return step;
	}

	public void loadState()
	{
		min = 0;
		max = 100;
		value = 0;
		step = 1;

		// Nothing here sets numeric back to false, so once a numeric style is seen it stays true
		// across reloads.
		if(controlState != null && controlState.style != null)
		{
			if(controlState.style.equalsIgnoreCase("numeric"))
			{
				numeric = true;
			}
		}

		try
		{
			// isDigitsOnly rejects a minus sign, so a negative minimum keeps 0; an empty string
			// passes the check but fails to parse, and a missing state or display throws, both
			// logged and leaving the default.
			if(TextUtils.isDigitsOnly(getControlState().display.minValue))
			{
				min = Integer.valueOf(getControlState().display.minValue);
			}
		}
		catch (Exception e)
		{
			Timber.e(e.getMessage() != null ? e.getMessage() : "ERROR");
		}

		try
		{
			if(TextUtils.isDigitsOnly(getControlState().display.maxValue))
			{
				max = Integer.valueOf(getControlState().display.maxValue);
			}
		}
		catch (Exception e)
		{
			Timber.e(e.getMessage() != null ? e.getMessage() : "ERROR");
		}

		if(controlState != null && controlState.display != null && device.getDevice().states.containsKey(controlState.display.service))
		{
			Map<String, HttpDeviceState> deviceStates = device.getDevice().states.get(controlState.display.service);
			String str = null;
			if (deviceStates.get(getControlState().display.variable) != null) {
				str = deviceStates.get(getControlState().display.variable).value;
			}
			if(str != null && str.length() > 0)
			{
				try
				{
					value = Integer.valueOf(str);
					if(actionData != null)
					{
						// Action data overrides the live value with its argument for the display
						// variable; if that argument is absent, valueOf throws
						// NumberFormatException and the live string is reparsed instead.
						value = Integer.valueOf(actionData.getArgumentsMap().get(controlState.display.variable));
					}
				}
				catch(NumberFormatException e)
				{
					value = ParseUtils.safeParseInt(str, 0);
				}
				catch (Exception e)
				{
					Timber.e(e.getMessage());
				}
			}
		}

		if(controlState != null && controlState.display != null)
		{
			// The cast drops any fraction, e.g. 2.5 gives a step of 2.
			step = (int) controlState.display.step;
		}
	}

	public boolean isNumeric()
	{
		return numeric;
	}

	public void setValue(int value)
	{
		this.value = value;
		if(this.controlState == null)
			return;
		if(controlState.controlStateCommand == null)
			return;
		ControlStateCommandParametersItem param = null;
		// New firmware targets the parameter named Value; older firmware takes the first
		// parameter, whatever its name.
		if(ControllerChecks.INSTANCE.isNewFirmware() && controlState.controlStateCommand.parameters != null)
		{
			for(ControlStateCommandParametersItem p : controlState.controlStateCommand.parameters)
			{
				if(p.name.equalsIgnoreCase("Value"))
				{
					param = p;
					break;
				}
			}
		}
		else
		{
			if(this.controlState.controlStateCommand.parameters != null && this.controlState.controlStateCommand.parameters.size() > 0)
			{
				param = this.controlState.controlStateCommand.parameters.get(0);
			}
		}
		if(param != null)
		{
			boolean hasMaxValue = getMaxValue() != null;
			// With a MaxValue parameter present, 100 is sent as 99; without one, 100 goes out
			// unchanged. The field keeps the unclamped value either way.
			if(value >= 99 && hasMaxValue)
			{
				value = 99;
			}
			boolean found = false;
			// A newLoadlevelTarget parameter, if there is one, receives the value instead of the
			// parameter chosen above.
			for(int i = 0; i < controlState.controlStateCommand.parameters.size(); i++)
			{
				if(controlState.controlStateCommand.parameters.get(i).name.equalsIgnoreCase("newLoadlevelTarget"))
				{
					controlState.controlStateCommand.updateParameter("newLoadlevelTarget", String.valueOf(value));
					found = true;
					break;
				}
			}
			if(found == false)
			{
				controlState.controlStateCommand.updateParameter(param.name, String.valueOf(value));
			}
		}
		commitState();
	}

	public void setCurrentValue(int value)
	{
		this.value = value;
	}

	@Override
	protected void selectControlState()
	{
		// One state is taken as is; with several, the first whose display value matches the
		// device's live variable, ignoring case, wins, and if none match the previous controlState
		// stays.
		if(deviceControl != null && deviceControl.states != null && deviceControl.states.size() > 0)
		{
			if(deviceControl.states.size() == 1)
			{
				controlState = deviceControl.states.get(0);
			}
			else
			{
				for(DeviceControlState s : deviceControl.states)
				{
					Display display = s.display;
					if(display != null && display.variable != null && display.variable.length() > 0 && display.value != null)
					{
						if(display.service != null && display.service.length() > 0)
						{
							String var = display.variable;
							String val = display.value;
							String service = display.service;
							if(device.getDevice().states.containsKey(service))
							{
								Map<String, HttpDeviceState> deviceStates = device.getDevice().states.get(service);
								if(deviceStates.containsKey(var))
								{
									if(deviceStates.get(var).value.equalsIgnoreCase(val))
									{
										controlState = s;
										break;
									}
								}
							}
						}
					}
				}
			}
		}
		loadState();
	}
}
