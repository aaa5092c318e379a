/*
 * Models an on/off control for one device: it picks which control state to show from the device's
 * live values, keeps the command to send, and derives a sensor kind from the device category. With
 * one state that state is used; with two, the one whose on/off side matches the device is shown,
 * else the off state, and commands are swapped between them as traced below; with more, the parent
 * picks. setActionData writes an action's value into the device's state map and reselects, so the
 * control shows the action instead of the live value.
 */
package com.prilenia.devices.components;

import com.prilenia.devicehelpers.DeviceStateHelper;
import com.prilenia.ui.model.SensorKind;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ValueConverterKt;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.Display;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceSwitchComponent extends DeviceControlComponent
{
	private static final long	serialVersionUID	= 106L;

	private ControlStateCommand command;
	private SensorKind kind;

	public DeviceSwitchComponent(DeviceWithStaticData device,DeviceControl deviceControl)
	{
		super(device,deviceControl);
		selectSwitchKind();
	}

	private void selectSwitchKind()
	{
		// Categories not listed keep ON_OFF; the kind is recomputed after every state selection.
		kind = SensorKind.ON_OFF;
		switch(device.getDevice().categoryNum)
		{
			case 4:
				kind = SensorKind.SENSOR;
				break;
			case 5:
				kind = SensorKind.SENSOR;
				break;
			case 12:
				kind = SensorKind.SENSOR;
				break;
			case 18:
				kind = SensorKind.SENSOR;
				break;
			case 7:
				kind = SensorKind.DOOR;
				break;
			case 24:
				kind = SensorKind.SIREN;
				break;
			default:
				break;
		}
	}

	private String findParameterValue(Iterable<ActionParam> parameters, String key)
	{
		for(ActionParam ap : parameters)
		{
			// Exact, case-sensitive match; the first one wins, and null means no such parameter.
			if(ap.name.equals(key))
			{
				return ap.value;
			}
		}
		return null;
	}

	public ControlStateCommand getCommand()
	{
		return command;
	}

	public SensorKind getKind()
	{
		return kind;
	}

	@Override
	public boolean isSupported()
	{
		// A null command, as when no state was selected, makes the switch unsupported whatever the
		// parent reports.
		if(command == null)
		{
			return false;
		}

		return super.isSupported();
	}

	@Override
	public void setActionData(HttpActionData actionData)
	{
		super.setActionData(actionData);

		if(actionData != null)
		{
			List<ActionParam> actionParams = actionData.getArguments();

			if(controlState != null && controlState.display != null && controlState.display.variable != null)
			{
				// The value goes into the device's own state map, adding the service entry if
				// absent, so it shows wherever that device object is read.
				Map<String, Map<String, HttpDeviceState>> dict = device.getDevice().states;
				Map<String, HttpDeviceState> deviceStates = dict.get(actionData.getService());
				if(deviceStates == null)
				{
					deviceStates = new HashMap<>();
					dict.put(actionData.getService(), deviceStates);
				}

				// Convert the value
				String s = findParameterValue(actionParams,"Value");
				// New firmware stores only the Value argument, converted from a boolean form to a
				// numeric string; otherwise each argument is written in turn under the same
				// variable, so the last one's value remains.
				if(ControllerChecks.INSTANCE.isNewFirmware() && s != null)
				{
					String newValue = ValueConverterKt.convertValueBooleanInNumericValueString(s);
					deviceStates.put(controlState.display.variable, new HttpDeviceState(actionData.getService(), controlState.display.variable, 0L, newValue));
				}
				else
				{
					for(ActionParam p : actionParams)
					{
						deviceStates.put(controlState.display.variable, new HttpDeviceState(actionData.getService(), controlState.display.variable, 0L, p.value));
						updated = true;
					}
				}
				selectControlState();
			}
		}
	}

	@
	Override
	protected void selectControlState()
	{
		if(deviceControl != null && deviceControl.states != null && deviceControl.states.size() > 0)
		{
			if(deviceControl.states.size() == 1)
			{
				controlState = deviceControl.states.get(0);
				command = controlState.controlStateCommand;
			}
			else if(deviceControl.states.size() == 2)
			{
				int i = -1;
				DeviceControlState offState = null;
				controlState = null;
				for(DeviceControlState s : deviceControl.states)
				{
					i++;
					Display display = s.display;
					if(display == null)
					{
						continue;
					}
					if(display.variable != null && display.variable.length() > 0 && display.value != null)
					{
						if(display.service != null && display.service.length() > 0)
						{
							String var = display.variable;
							String val = display.value;
							// A state counts as off when its display value resolves to 0 and on
							// when above 0; it is chosen when the live value resolves to the same
							// side, so negative results never match.
							int rstandard = DeviceStateHelper.resolveSwitchState(this, val);

							// Get the 'off' state for default, in case we don't get one from the status
							if(rstandard == 0)
							{
								offState = s;
							}

							String service = display.service;
							if(!device.getDevice().states.containsKey(service))
							{
								continue;
							}
							Map<String, HttpDeviceState> deviceStates = device.getDevice().states.get(service);
							if(!deviceStates.containsKey(var))
							{
								continue;
							}
							String devStatus = deviceStates.get(var).value;
							int r = DeviceStateHelper.resolveSwitchState(this, devStatus);
							if((r == 0 && rstandard == 0) || (r > 0 && rstandard > 0))
							{
								controlState = new DeviceControlState.Builder(s).build();
								break;
							}
						}
					}
				}

				// If got none from the status, set it to the 'off' state
				if(controlState == null)
				{
					controlState = offState;
				}

				// Choose which state's command the shown state carries
				DeviceControlState onstate = deviceControl.states.get(1);
				// i is where the loop stopped, and it is 1 both when the second state matched and
				// when none did. Matched at 0: state 0 is shown with state 1's command, and
				// command is state 0's; matched at 1: state 1 is shown with state 0's command, and
				// command is state 1's; no match: the off state, if any, gets state 0's command,
				// and command is state 1's.
				if(i == 1 && controlState != null)
				{
					onstate = deviceControl.states.get(0);
					command = deviceControl.states.get(1).controlStateCommand;
				}
				else
				{
					command = deviceControl.states.get(0).controlStateCommand;
				}

				if(controlState != null && onstate != null)
				{
					controlState = new DeviceControlState.Builder(controlState).setControlStateCommand(onstate.controlStateCommand).build();
				}
			}
			else
			{
				super.selectControlState();
				// Reads controlState straight after the parent's selection, so the parent must
				// have set one.
				command = controlState.controlStateCommand;
			}
		}

		selectSwitchKind();
	}
}
