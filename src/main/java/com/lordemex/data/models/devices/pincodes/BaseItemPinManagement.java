package com.lordemex.data.models.devices.pincodes;

/**
 * An entry of the PIN management lists: a lock (DevicePinManagementModel) or one of its pin codes
 * (PinCode). The device list hands either back to its listener.
 */
public abstract class BaseItemPinManagement {
}
