/*
 * Holds one sensor reading for display: the raw and rounded value, the minimum and maximum, a
 * thermostat mode used as the unit, the set point step, a label and a validity flag. Each field is
 * filled through its setter.
 */
package com.prilenia.devices.components;

import com.prilenia.modes.ThermostatMode;
import com.prilenia.util2.NumberUtils;

public class SensorValue {

    private double value;
    /**
     * Only holds values that have passed through NumberUtils.roundToTenth in the setter.
     */
    private double roundedValue;

    private ThermostatMode unit;
    private double minimum;
    private double setPointStep;
    private String label;

    public boolean isValid() {
        return valid;
    }

    private double maximum;
    /**
     * Stays false until setValid(true) is called, whatever other fields are set.
     */
    private boolean valid;

    public double getValue() {
        return value;
    }

    public double getMaximum() {
        return maximum;
    }

    public ThermostatMode getUnit() {
        return unit;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getRoundedValue() {
        return roundedValue;
    }

    public String getLabel() {
        return label;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public void setUnit(ThermostatMode unit) {
        this.unit = unit;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public void setRoundedValue(double roundedValue) {
        // The argument is stored after NumberUtils.roundToTenth, so getRoundedValue returns that
        // result rather than the raw argument.
        this.roundedValue = NumberUtils.roundToTenth(roundedValue);
    }

    /**
     * The step the set point moves by, e.g. 0.5; kept with the value for the dialogs.
     */
    public void setSetPointStep(double setPointStep) {
        this.setPointStep = setPointStep;
    }

    public double getSetPointStep() {
        return setPointStep;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
