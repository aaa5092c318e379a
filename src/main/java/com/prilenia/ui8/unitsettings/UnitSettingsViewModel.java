/*
 * Bindable text state for the unit settings screen: name, device key, address and timezone, each
 * an ObservableField starting as an empty string. Getters hand out the same instances, so bindings
 * see every later set call.
 */
package com.prilenia.ui8.unitsettings;

import androidx.databinding.ObservableField;

public final class UnitSettingsViewModel {
  private final ObservableField<String> name = new ObservableField("");
  private final ObservableField<String> pkDevice = new ObservableField("");
  private final ObservableField<String> address = new ObservableField("");
  private final ObservableField<String> timezone = new ObservableField("");

  public final ObservableField<String> getTimezone() {
    return this.timezone;
  }

  public final ObservableField<String> getName() {
    return this.name;
  }

  public final ObservableField<String> getPkDevice() {
    return this.pkDevice;
  }

  public final ObservableField<String> getAddress() {
    return this.address;
  }

}
