/*
 * Builds thermostat and sensor display text: a value followed by a smaller, raised unit label,
 * plus the degree-and-unit label itself. formatThermostatValue picks a dash or the rounded value
 * from the thermostat mode, dashing more modes for devices with the VeraConnectWWN1 service.
 * formatSuperscript applies the styling. Temperature labels come from a TemperatureFormat state
 * variable when present, else from the global Fahrenheit flag.
 */
package com.prilenia.devicehelpers;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.util.HtmlUtils;
import com.prilenia.core.DataCoreManager;
import com.prilenia.modes.ThermostatMode;
import com.prilenia.devices.components.SensorValue;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.Map;

public final class DeviceStatusFormatter {
    private static Spannable dashValue(SensorValue sensorValue) { return formatSuperscript("-", sensorValue.getLabel());}

    public static Spannable formatThermostatValue(DeviceWithStaticData deviceWithStaticData, SensorValue sensorValue, boolean showDash) {
        // A null sensorValue gives "-" with the default label, read through the application
        // context.
        if (sensorValue == null) {
            return formatSuperscript("-", defaultTemperatureLabel(HomeAutomationApplication.application));
        }
        // For WWN devices OFF always dashes, AUTO and ECO dash only when showDash is true, and all
        // other modes show the rounded value.
        if (hasWwnService(deviceWithStaticData.getDevice())) {
            switch (sensorValue.getUnit()) {
                case OFF:
                    return dashValue(sensorValue);
                case AUTO:
                case ECO:
                    return showDash
                            ? dashValue(sensorValue)
                            : formatSuperscript(String.valueOf(sensorValue.getRoundedValue()), sensorValue.getLabel());
                case HEAT:
                case COOL:
                case DRY:
                case FAN:
                    return formatSuperscript(String.valueOf(sensorValue.getRoundedValue()), sensorValue.getLabel());
                default:
                    return formatSuperscript(String.valueOf(sensorValue.getRoundedValue()), sensorValue.getLabel());
            }
        }
        // Without WWN only OFF is dashed, so showDash has no effect here.
        if (sensorValue.getUnit() == ThermostatMode.OFF) {
            return dashValue(sensorValue);
        }
        return formatSuperscript(String.valueOf(sensorValue.getRoundedValue()), sensorValue.getLabel());
    }


    /**
     * Styling runs from the value's length to the end; for "72" and "°F", characters 2 to 4 are
     * drawn at 60% size and raised. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at
     * either edge stays unstyled. A null value counts as empty, making the whole label
     * superscript.
     */
    public static Spannable formatSuperscript(String sensorValue, String sensorPost) {
        if (sensorValue == null)
            sensorValue = "";
        Spannable spannable = new SpannableString(new StringBuilder(sensorValue).append(sensorPost));
        spannable.setSpan(new RelativeSizeSpan(0.6F), sensorValue.length(), spannable.length(), 33);
        spannable.setSpan(new SuperscriptSpan(), sensorValue.length(), spannable.length(), 33);
        return spannable;
    }

    /**
     * Returns the degree symbol plus the upper-cased value of the first TemperatureFormat
     * variable, matched case-insensitively across services, so "f" gives "°F". When several
     * services carry one, map iteration order decides which wins. Without any, the default label
     * is returned.
     */
    public static String temperatureLabelFromStates(Context context, Map<String, Map<String, HttpDeviceState>> serviceStates) {
        String degreeSymbol = HtmlUtils.toSpanned(context.getString(R.string.ui7_general_degree_symbol)).toString();
        for (String serviceId : serviceStates.keySet()) {
            Map<String, HttpDeviceState> variableStates = serviceStates.get(serviceId);
            for (String variableName : variableStates.keySet()) {
                if (variableName.equalsIgnoreCase("TemperatureFormat")) {
                    return String.format("%s%s", degreeSymbol, variableStates.get(variableName).value.toUpperCase());
                }
            }
        }
        return defaultTemperatureLabel(context);
    }

    /**
     * Same result as temperatureLabelFromStates, reading entries instead of looking each key up
     * again.
     */
    public static String temperatureLabelFromEntries(Context context, Map<String, Map<String, HttpDeviceState>> serviceStates) {
        String degreeSymbol = HtmlUtils.toSpanned(context.getString(R.string.ui7_general_degree_symbol)).toString();
        for (String serviceId : serviceStates.keySet()) {
            Map<String, HttpDeviceState> variableStates = serviceStates.get(serviceId);
            for (Map.Entry<String, HttpDeviceState> variableState : variableStates.entrySet()) {
                if (variableState.getKey().equalsIgnoreCase("TemperatureFormat")) {
                    return String.format("%s%s", degreeSymbol, variableState.getValue().value.toUpperCase());
                }
            }
        }
        return defaultTemperatureLabel(context);
    }


    public static String defaultTemperatureLabel(Context context) {
        // The degree resource goes through HtmlUtils.toSpanned and is flattened to plain text; the
        // unit string then comes from the global DataCoreManager.IS_FAHRENHEIT flag.
        String degreeSymbol = HtmlUtils.toSpanned(context.getString(R.string.ui7_general_degree_symbol)).toString();
        String tempUnit = context.getString(DataCoreManager.IS_FAHRENHEIT ? R.string.fahrenheit : R.string.celsius);
        return String.format("%s%s", degreeSymbol, tempUnit);
    }

    /**
     * A null device counts as having no WWN service.
     */
    public static boolean hasWwnService(HttpDevice httpDevice) {
        return httpDevice != null && httpDevice.states.containsKey("urn:micasaverde-com:serviceId:VeraConnectWWN1");
    }
}
