/*
 * Mutable holder for one thermostat's identity, mode, temperature limits and set points. Setters
 * store values as given, with no range checks.
 */
package com.prilenia.modes.state;

import com.prilenia.modes.model.ThermostatMode;

public class ThermostatState {

    private int id;
	private String name;
	private ThermostatMode mode;
	/**
	 * Lower and upper bounds handed to the arc as its minimum and maximum.
	 */
	private double minSetPoint;
	private double maxSetPoint;
	/**
	 * Edited by the set point dialog outside auto mode, and in auto mode when the heat side is
	 * active.
	 */
	private double heatSetPoint;
	/**
	 * The set point dialog writes this only in auto mode with the cool side active.
	 */
	private double coolSetPoint;
	private double autoSetPoint;
	
	public double getCoolSetPoint() {
		return coolSetPoint;
	}
	
	public int getId() {
		return id;
	}
	
	public double getMaxSetPoint() {
		return maxSetPoint;
	}
	
	public double getMinSetPoint() {
		return minSetPoint;
	}
	
	public String getName() {
		return name;
	}
	
	public ThermostatMode getMode() {
		return mode;
	}

	public double getAutoSetPoint() {
		return autoSetPoint;
	}

	public double getHeatSetPoint() {
		return heatSetPoint;
	}

	public void setCoolSetPoint(double coolSetPoint) {
		this.coolSetPoint = coolSetPoint;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMaxSetPoint(double maxSetPoint) {
		this.maxSetPoint = maxSetPoint;
	}

	public void setMinSetPoint(double minSetPoint) {
		this.minSetPoint = minSetPoint;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMode(ThermostatMode mode) {
		this.mode = mode;
	}

	public void setAutoSetPoint(double autoSetPoint) {
		this.autoSetPoint = autoSetPoint;
	}

	public void setHeatSetPoint(double heatSetPoint) {
		this.heatSetPoint = heatSetPoint;
	}
}
