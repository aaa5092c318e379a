package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

/**
 * What a device does when the house mode changes (the per-device part of the controller's
 * "ModeSetting"); each kind of device has its own kind of setting.
 */
public abstract class BaseHouseModeSetting {
}
