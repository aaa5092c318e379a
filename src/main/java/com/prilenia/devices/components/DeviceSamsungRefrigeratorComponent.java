/*
 * Parses refrigerator state from the Samsung appliance state map into plain strings: the filter
 * state, freezer and fridge temperatures, and four door states. Every onStateChanged rebuilds all
 * of them, with "" for any variable that is missing.
 */
package com.prilenia.devices.components;

import com.prilenia.helpers.AppUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.HashMap;
import java.util.Map;

public class DeviceSamsungRefrigeratorComponent extends DeviceSamsungApplianceComponent {
    private static final long serialVersionUID = 113L;

    /**
     * Left without initializers because the parent constructor fills them through onStateChanged;
     * explicit initializers would overwrite those values with null.
     */
    private String filterState;
    private String freezerTemperature;
    private String freezerDoorState;
    private String fridgeTemperature;
    private String fridgeDoorState;
    private String cvDoorState;
    private String singleDoorState;

    public DeviceSamsungRefrigeratorComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }

    @Override
    protected void onStateChanged(Map<String, HttpDeviceState> states) {
        // The map is flattened to value strings so that missing variables can default to ""
        // through AppUtils.getOrDefaultValue.
        Map<String, String> values = new HashMap<>();

        for (Map.Entry<String, HttpDeviceState> entry : states.entrySet()) {
            values.put(entry.getKey(), entry.getValue().value);
        }

        filterState = AppUtils.getOrDefaultValue(values, "FilterState", "");
        // The temperature fields are read from the desired-temperature variables, not from
        // measured ones, so getFreezerTemperature and getFridgeTemperature return targets.
        freezerTemperature = AppUtils.getOrDefaultValue(values, "FreezerDesiredTemperature", "");
        freezerDoorState = AppUtils.getOrDefaultValue(values, "FreezerDoorState", "");
        fridgeTemperature = AppUtils.getOrDefaultValue(values, "FridgeDesiredTemperature", "");
        fridgeDoorState = AppUtils.getOrDefaultValue(values, "FridgeDoorState", "");
        // The CV door and single door states are read alongside the freezer and fridge doors; any
        // that the device lacks stays "".
        cvDoorState = AppUtils.getOrDefaultValue(values, "CVDoorState", "");
        singleDoorState = AppUtils.getOrDefaultValue(values, "SingleDoorState", "");
    }

    public String getCvDoorState() {
        return cvDoorState;
    }

    public String getFilterState() {
        return filterState;
    }

    public String getFreezerTemperature() {
        return freezerTemperature;
    }

    public String getFreezerDoorState() {
        return freezerDoorState;
    }

    public String getFridgeTemperature() {
        return fridgeTemperature;
    }

    public String getFridgeDoorState() {
        return fridgeDoorState;
    }

    public String getSingleDoorState() {
        return singleDoorState;
    }
}
