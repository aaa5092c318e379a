package com.prilenia.ui8.controllers.status;

import com.homeautomation.signature.R;

/**
 * An enumeration of Controller Status types
 */
public enum ControllerStatus2 {

	/**
	 * The controller is online and the status light is green
	 */
	ONLINE(R.color.status_green, "Online"),

	/**
	 * The controller is offline and the status light is red
	 */
	OFFLINE(R.color.status_red, "Offline"),

	/**
	 * Access to the controller is restricted and the status light is gray
	 */
	RESTRICTED(R.color.status_gray, "Restricted"),

	/**
	 * The controller is on the 2G Network and the status light is orange
	 */
	UNIT_2G_NETWORK(R.color.status_orange, "2G Network"),

	/**
	 * The controller is currently updating its firmware and the status light is yellow
	 */
	UPDATE_FIRMWARE(R.color.status_yellow, "Updating"),

	/**
	 * No status, shown with a transparent color and no label
	 */
	NONE(R.color.transparent_color, "");

	/**
	 * Constant order matters: ControllerItemData parcels the ordinal, so reordering or inserting
	 * constants changes how parcels decode.
	 */
	public final int colorRes; // color resource ID of the status
	/**
	 * Display text; NONE uses the empty string.
	 */
	public final String label;

	ControllerStatus2(int colorRes, String label) {
		this.colorRes = colorRes;
		this.label = label;
	}
}
