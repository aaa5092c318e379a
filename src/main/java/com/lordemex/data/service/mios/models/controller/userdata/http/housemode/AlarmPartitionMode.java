package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

/**
 * What an alarm partition does when the house mode changes (the same names as the app's AlarmMode). serializeCode is the code the mode has in the controller's "ModeSetting" string (null for
 * no change, which writes nothing).
 */
public enum AlarmPartitionMode {
    MODE_UNCHANGED(null),
    MODE_OFF("Disarmed"),
    MODE_ALL_ON_DELAY("Armed"),
    MODE_ALL_ON_INSTANT("ArmedInstant"),
    MODE_PART_ON_DELAY("Stay"),
    MODE_PART_ON_INSTANT("StayInstant"),
    FORCE_ARM("Force");

    public final String serializeCode;

    AlarmPartitionMode(String serializeCode) {
        this.serializeCode = serializeCode;
    }
}
