/*
 * Reads a device's temperature and humidity readings out of its state variables for display. The
 * constructor and initialize both call loadSensorValues, which fills temperature, rounded to a
 * tenth, and level; both start at -1 and keep their previous value when a reading is absent.
 * initialize also points every child component at this device and initializes it, after the
 * parent's own initialization.
 */
package com.prilenia.devices.components;

import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DeviceThermostatComponent extends DeviceCustomControlComponent
{
	private static final long	serialVersionUID	= 107L;

	/**
	 * -1 marks no reading; a reading that fails to parse gives 0, so callers such as
	 * DeviceSnapshot treat anything not above 0 as absent.
	 */
	private double						temperature			= -1;
	private int								level						= -1;

	public DeviceThermostatComponent(DeviceWithStaticData device,DeviceControl deviceControl)
	{
		super(device,deviceControl);

		loadSensorValues();
	}

	private void loadSensorValues()
	{
		Map<String, HttpDeviceState> temperatureService = null;
		Map<String, HttpDeviceState> humidityService = null;

		// Each service map is taken as stored, so the sensor map stays shared with the device
		// unless the category 5 merge below copies it.
		if(device.getDevice().states.containsKey("urn:upnp-org:serviceId:TemperatureSensor1"))
		{
			temperatureService =  device.getDevice().states.get("urn:upnp-org:serviceId:TemperatureSensor1");
		}

		if(device.getDevice().states.containsKey("urn:micasaverde-com:serviceId:HumiditySensor1"))
		{
			humidityService =  device.getDevice().states.get("urn:micasaverde-com:serviceId:HumiditySensor1");
		}

		// For category 5, setpoint variables are merged into a copy of the sensor's map, so
		// same-named variables replace the sensor's values only in that copy.
		if(device.getDevice().categoryNum == 5)
		{
			if(device.getDevice().states.containsKey("urn:upnp-org:serviceId:TemperatureSetpoint1"))
			{
				if(temperatureService != null)
				{
					temperatureService = new HashMap<String, HttpDeviceState>(temperatureService);
					// Example: a sensor CurrentTemperature of 20 and a setpoint CurrentTemperature
					// of 22 give 22 in the copy, while the device still holds 20.
					temperatureService.putAll(device.getDevice().states.get("urn:upnp-org:serviceId:TemperatureSetpoint1"));
				}
				else
				{
					// Without a sensor map, the setpoint map is used as is, not copied.
					temperatureService = device.getDevice().states.get("urn:upnp-org:serviceId:TemperatureSetpoint1");
				}
			}
		}

		if(humidityService != null)
		{
			// Humidity and temperature are parsed independently, so either may be missing without
			// affecting the other.
			parseLevel(humidityService);
		}

		if(temperatureService != null)
		{
			parseTemperature(temperatureService);
			parseSetpoint(temperatureService);
		}

		int subcategoryNum = device.getDevice().subcategoryNum;
	}

	private void parseTemperature(Map<String, HttpDeviceState> service)
	{
		if(service.containsKey("CurrentTemperature"))
		{
			String str = service.get("CurrentTemperature").value;

			if(str != null && str.length() > 0)
			{
				try
				{
					// Any decimal string is accepted; a non-numeric one sets 0 and prints the
					// stack trace.
					temperature = NumberUtils.roundToTenth(Double.valueOf(str));
				}
				catch(NumberFormatException e)
				{
					temperature = 0;
					e.printStackTrace();
				}
			}
		}
	}

	private void parseLevel(Map<String, HttpDeviceState> service)
	{
		if(service.containsKey("CurrentLevel"))
		{
			String str = service.get("CurrentLevel").value;

			if(str != null && str.length() > 0)
			{
				try
				{
					// The level is truncated, not rounded: "45.9" gives 45.
					level = (int) Double.parseDouble(str);
				}
				catch(NumberFormatException e)
				{
					level = 0;
					e.printStackTrace();
				}
			}
		}
	}

	private void parseSetpoint(Map<String, HttpDeviceState> service)
	{
		if(service.containsKey("CurrentSetpoint") && service.containsKey("Value"))
		{
			String str = service.get("Value").value;

			if(str != null && str.length() > 0)
			{
				try
				{
				 NumberUtils.roundToTenth(Double.valueOf(str));
				}
				catch(NumberFormatException e)
				{
					e.printStackTrace();
				}
			}
		}
		else if(service.containsKey("CurrentSetpoint"))
		{
			String str = service.get("CurrentSetpoint").value;

			if(str != null && str.length() > 0)
			{
				try
				{
					NumberUtils.roundToTenth(Double.valueOf(str));
				}
				catch(NumberFormatException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	@
	Override
	public void notifyChanged()
	{
		super.notifyChanged();
	}

	public double getTemperature()
	{
		return temperature;
	}

	public int getLevel()
	{
		return level;
	}

	@
	Override
	public void initialize()
	{
		super.initialize();
		loadSensorValues();

		if(children != null)
		{
			Iterator<DeviceControlComponent> iterator = children.iterator();
			while(iterator.hasNext())
			{
				DeviceControlComponent component = iterator.next();
				// Setting the device before initialize makes each child read the same device
				// object as this component.
				component.setDevice(device);
				component.initialize();
			}
		}
	}
}
