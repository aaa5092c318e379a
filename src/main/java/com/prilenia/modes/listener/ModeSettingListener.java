/*
 * Callback for a changed thermostat setting, with a flag named forceUpdate.
 */
package com.prilenia.modes.listener;

import com.prilenia.modes.state.ThermostatState;

public interface ModeSettingListener {
  void onModeSettingChanged(ThermostatState setting, boolean forceUpdate);
}
