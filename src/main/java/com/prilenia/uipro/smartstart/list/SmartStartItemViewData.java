/*
 * Row model for the smart-start device list. It wraps a SmartStartDevice together with its DSK
 * string, a status pair, and two click callbacks that receive the row itself. Rows sort by sortKey
 * in descending order, then by device name in ascending order. Equality and hashing cover the DSK,
 * status, device and both callbacks, but not the cached name.
 */
package com.prilenia.uipro.smartstart.list;

import com.lordemex.data.ezlo.hub.nma.models.pojo.SmartStartDevice;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SmartStartItemViewData implements Comparable<SmartStartItemViewData> {

  /**
   * Not final and starts at 0.0. When two rows have equal keys, compareTo falls back to the device
   * name.
   */
  private double sortKey;

  private final String deviceDsk;
  private final Pair<String, Integer> status;
  private final SmartStartDevice smartStartDevice;
  private final Function1<SmartStartItemViewData, Unit> onDeleteClick;
  private final Function1<SmartStartItemViewData, Unit> onInfoClick;
  private final String deviceName;

  public SmartStartItemViewData(
      String deviceDsk,
      Pair<String, Integer> status,
      SmartStartDevice smartStartDevice,
      Function1<? super SmartStartItemViewData, Unit> onDeleteClick,
      Function1<? super SmartStartItemViewData, Unit> onInfoClick) {
    this.deviceDsk = deviceDsk;
    this.status = status;
    this.smartStartDevice = smartStartDevice;
    // The unchecked cast holds, because both callbacks are invoked only with this, which is a
    // SmartStartItemViewData.
    this.onDeleteClick = (Function1<SmartStartItemViewData, Unit>) onDeleteClick;
    this.onInfoClick = (Function1<SmartStartItemViewData, Unit>) onInfoClick;
    // The name is captured at construction, so getDeviceName keeps this value even if the device
    // object is later given a different name reference.
    this.deviceName = smartStartDevice.getName();
  }

  @Override
  public int compareTo(SmartStartItemViewData other) {
    // The arguments are swapped to sort in descending order. For example, if this row has key 2.0
    // and the other has 1.0, Double.compare(1.0, 2.0) returns -1, so this row comes first.
    int compare =  Double.compare(other.sortKey, this.sortKey);
    if (compare == 0) {
      // The tie-break reads the device's current name, not the cached deviceName field.
      return this.smartStartDevice.getName().compareTo(other.smartStartDevice.getName());
    }
    return compare;
  }

  public final String getDeviceDsk() {
    return deviceDsk;
  }

  public final String getDeviceName() {
    return deviceName;
  }

  public final SmartStartDevice getSmartStartDevice() {
    return smartStartDevice;
  }

  public final Pair<String, Integer> getStatus() {
    return status;
  }

  public final void invokeDeleteClick() {
    onDeleteClick.invoke(this);
  }

  public final void invokeInfoClick() {
    onInfoClick.invoke(this);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof SmartStartItemViewData)) {
      return false;
    }
    SmartStartItemViewData other = (SmartStartItemViewData) object;
    // The callbacks are compared with their own equals, so two rows for the same device built with
    // different callback objects are unequal unless those objects define value equality.
    return (java.util.Objects.equals(deviceDsk, other.deviceDsk) && java.util.Objects.equals(status, other.status)
        && java.util.Objects.equals(smartStartDevice, other.smartStartDevice) && java.util.Objects.equals(
        onDeleteClick, other.onDeleteClick
        ) && java.util.Objects.equals(onInfoClick, other.onInfoClick));
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, combined with multiplier 31 and 0 for null, so rows
    // that are equal always get the same hash.
    int result = deviceDsk != null ? deviceDsk.hashCode() : 0;
    result = 31 * result + (status != null ? status.hashCode() : 0);
    result = 31 * result + (smartStartDevice != null ? smartStartDevice.hashCode() : 0);
    result = 31 * result + (onDeleteClick != null ? onDeleteClick.hashCode() : 0);
    result = 31 * result + (onInfoClick != null ? onInfoClick.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SmartStartItemViewData(deviceDsk=" + deviceDsk + ", status=" + status
        + ", smartStartDevice=" + smartStartDevice + ", onDeleteClick=" + onDeleteClick
        + ", onInfoClick=" + onInfoClick + ")";
  }
}
