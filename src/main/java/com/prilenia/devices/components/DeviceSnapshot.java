/*
 * Captures what a device list row shows for one device: capability level from the icon resolver,
 * battery level, thermostat temperature text and the SVG icon parameters. load computes all four
 * at construction; setDevice and setDeviceData replace the device without rerunning load, so the
 * derived fields describe the earlier device until load runs again. selected is plain UI state
 * that load never touches.
 */
package com.prilenia.devices.components;

import com.prilenia.devicehelpers.DeviceIconResolver;
import com.prilenia.glide.svg.SvgRenderer;
import com.prilenia.helpers.ImageLoader;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Map;

public class DeviceSnapshot 
{
   	public DeviceWithStaticData device;
   	protected boolean selected;
    protected int capabilityLevel;
    private String temperatureText;
   	private SvgRenderer.SvgTuple[] icons;
    protected int batteryLevel;

    public DeviceSnapshot(DeviceWithStaticData device)
    {
        this.device = device;
        load();
    }

    private void readBatteryLevel()
    {
        // -1 means no battery variable or an empty value; 0 means a value was present but not an
        // integer, e.g. "85%" gives 0.
        batteryLevel = -1;
        if(device.getDevice().states.containsKey("urn:micasaverde-com:serviceId:HaDevice1"))
        {
            Map<String,HttpDeviceState> deviceStates = device.getDevice().states.get("urn:micasaverde-com:serviceId:HaDevice1");
            // The map is null-checked even though the key is present, since a key may map to null.
            if(deviceStates != null)
            {
                if(deviceStates.containsKey("BatteryLevel"))
                {
                    String battery = deviceStates.get("BatteryLevel").value;
                    if(battery != null && battery.length() > 0)
                    {
                        try {
                            batteryLevel = Integer.parseInt(battery);
                        } catch (Exception e) {
                            batteryLevel = 0;
                        }
                    }
                }
            }
        }
    }
    private void readThermostatTemperature()
    {
        temperatureText = "";

        if (null==device.getDevice().deviceType)
            return;

        if (device.getDevice().deviceType.equalsIgnoreCase("urn:schemas-upnp-org:device:HVAC_ZoneThermostat:1") ||
                device.getDevice().deviceType.equalsIgnoreCase("urn:schemas-upnp-org:device:Heater:1")) {
            // Builds a thermostat component with no control only to reuse its sensor parsing; a
            // temperature of 0 or below, including the -1 it keeps when no reading exists, leaves
            // the text empty.
            DeviceThermostatComponent deviceComponent = new DeviceThermostatComponent(device, null);
            if (deviceComponent.getTemperature()>0) {
                temperatureText = String.valueOf(deviceComponent.getTemperature());
            }
        }
    }


    public int getBatteryLevel()
    {
        return batteryLevel;
    }

    public DeviceWithStaticData getDevice() 
    {
    	return device;
    }

    /**
     * The same device as getDevice; callers of the device lists name it so.
     */
    public DeviceWithStaticData getDeviceData()
    {
        return device;
    }

    public void setDeviceData(DeviceWithStaticData device)
    {
        this.device = device;
    }

    public int getCapabilityLevel()
    {
        return capabilityLevel;
    }

    public String getTemperatureText() {
        return temperatureText;
    }

    public SvgRenderer.SvgTuple[] getIcons()
    {
        return icons;
    }

    protected void load() 
    {
    	capabilityLevel = new DeviceIconResolver(device).getIcon();
        readBatteryLevel();
        readThermostatTemperature();

        ArrayList<SvgRenderer.SvgTuple> svgParameters = ImageLoader.buildSvgParameters(device);
        // The list is copied into an array of exactly its size, so later changes to the list do
        // not reach the icons.
        icons = new SvgRenderer.SvgTuple[svgParameters.size()];
        svgParameters.toArray(icons);
	}
	
	public boolean isSelected() 
	{
    	return selected;
    }

	public void setDevice(DeviceWithStaticData device) 
	{
		this.device = device;
	}

	public void setSelected(boolean selected) 
	{
		this.selected = selected;
	}
}
