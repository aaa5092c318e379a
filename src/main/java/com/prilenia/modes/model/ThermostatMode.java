/*
 * Thermostat modes. Each constant pairs a key string, a label resource and an HVACMode.
 * ModeSettingParser matches entry codes against getHvacCode. ThermostatModeItems uses getKey as
 * the control code that device states are matched on.
 */
package com.prilenia.modes.model;

import com.homeautomation.signature.R;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HVACMode;

public enum ThermostatMode {

  MODE_UNCHANGED("thermostat_mode_unchanged", R.string.ui7_general_no_change, HVACMode.MODE_UNCHANGED),
  MODE_OFF("thermostat_mode_off", R.string.ui7_general_off, HVACMode.MODE_OFF),
  MODE_HEAT("thermostat_mode_heat", R.string.ui7_general_heat, HVACMode.MODE_HEAT),
  MODE_COOL("thermostat_mode_cool", R.string.ui7_general_cool, HVACMode.MODE_COOL),
  MODE_ECO("thermostat_mode_eco", R.string.ui7_qubino_mode_eco, HVACMode.MODE_ECO),
  MODE_AUTO("thermostat_mode_auto", R.string.ui7_general_auto, HVACMode.MODE_AUTO);

  public final HVACMode hvacMode;
  private final String key;
  private final int labelRes;

  ThermostatMode(String key, int labelRes, HVACMode hvacMode) {
    this.key = key;
    this.labelRes = labelRes;
    this.hvacMode = hvacMode;
  }

  /**
   * A null serializeCode is returned as an empty string, so callers can compare with
   * equalsIgnoreCase without a null check.
   */
  public String getHvacCode() {
    String code = hvacMode.serializeCode;
    if (code == null) {
      code = "";
    }
    return code;
  }

  public String getKey() {
    return key;
  }

  public int getLabelResId() {
    return labelRes;
  }
}
