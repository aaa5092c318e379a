/*
 * Reduced thermostat choice set of no change, off and heat. Each constant holds the string
 * resource used as its label.
 */
package com.prilenia.modes.model;

import com.homeautomation.signature.R;

public enum SimpleThermostatMode {
  MODE_UNCHANGED(R.string.ui7_general_no_change),
  MODE_OFF(R.string.ui7_general_off),
  MODE_HEAT(R.string.ui7_general_heat);

  private final int labelRes;

  SimpleThermostatMode(int labelRes) {
    this.labelRes = labelRes;
  }

  public int getLabelResId() {
    return labelRes;
  }
}
